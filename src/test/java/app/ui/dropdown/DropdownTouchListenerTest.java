/*
 * Checks DropdownTouchListener, built around a delegate that wraps a text view and its icon. When
 * touch exploration changes, a text view with no key listener makes the icon unimportant for
 * accessibility while on and important while off. A missing or editable text view leaves the icon
 * alone. Two listeners on one delegate instance are equal with equal hashes, while one on a
 * separately built delegate is not.
 */
package app.ui.dropdown;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.google.android.material.internal.CheckableImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DropdownTouchListenerTest {
    static DropdownTouchListener listener(AutoCompleteTextView text, CheckableImageButton icon) {
        return new DropdownTouchListener(new l0.b_2(new t6.i_2(text, icon)));
    }

    @Test
    public void iconFollowsTouchExplorationOnlyForAFixedTextView() {
        Context context = RuntimeEnvironment.getApplication();
        AutoCompleteTextView fixed = new AutoCompleteTextView(context);
        fixed.setKeyListener(null);
        CheckableImageButton icon = new CheckableImageButton(context);
        listener(fixed, icon).onTouchExplorationStateChanged(true);
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES.
        assertEquals(2, icon.getImportantForAccessibility());
        listener(fixed, icon).onTouchExplorationStateChanged(false);
        assertEquals(1, icon.getImportantForAccessibility());
        CheckableImageButton untouched = new CheckableImageButton(context);
        int before = untouched.getImportantForAccessibility();
        listener(null, untouched).onTouchExplorationStateChanged(true);
        // A new AutoCompleteTextView keeps its default key listener, so it counts as editable and
        // the icon is not touched.
        listener(new AutoCompleteTextView(context), untouched).onTouchExplorationStateChanged(true);
        assertEquals(before, untouched.getImportantForAccessibility());
    }

    @Test
    public void listenersOnOneDelegateAreEqualAndHashAlike() {
        d delegate = new l0.b_2(null);
        DropdownTouchListener first = new DropdownTouchListener(delegate);
        DropdownTouchListener second = new DropdownTouchListener(delegate);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, new DropdownTouchListener(new l0.b_2(null)));
    }
}
