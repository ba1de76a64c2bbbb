/*
 * Keeps a dropdown icon button's accessibility in step with touch exploration, and compares
 * listeners by their delegate. When touch exploration turns on, the button is marked not important
 * for accessibility, and when it turns off, important. Nothing changes if the text view is absent
 * or the check on it returns true. equals and hashCode both look only at delegate, so two
 * listeners that wrap equal delegates compare equal.
 */
package app.ui.dropdown;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;

import app.ui.dropdown.d;

public final class DropdownTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d delegate;

    public DropdownTouchListener(d delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The delegate must be an l0.b_2 whose l field is a t6.i_2; any other type throws
        // ClassCastException.
        t6.i_2 dropdownDelegate = (t6.i_2) ((l0.b_2) this.delegate).l;
        AutoCompleteTextView autoCompleteView = dropdownDelegate.h;
        if (autoCompleteView != null && !s4.a_2.r(autoCompleteView)) {
            CheckableImageButton iconButton = dropdownDelegate.d_3;
            // The icon's accessibility mode follows the touch exploration state.
            int mode;
            if (enabled) {
                mode = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
            } else {
                mode = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            }

            ViewCompat.setImportantForAccessibility(iconButton, mode);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (!(other instanceof DropdownTouchListener)) {
                result = false;
            } else {
                result = this.delegate.equals(((DropdownTouchListener) other).delegate);
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal delegates give equal hash codes.
        return this.delegate.hashCode();
    }
}
