/*
 * Robolectric tests that reuse ClickHandler2Test's click, show and tap helpers. One checks that ok
 * runs each dialog's action and closes it, except the confirm dialog, which stays open. One checks
 * the language choice and adding a channel from settings. One checks the done, hide-on-tap and
 * clear controls.
 */
package app.callbacks;

import static app.callbacks.ClickHandler2Test.*;
import static app.callbacks.SettingListenerTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import app.data.ChannelRepository;
import app.dialogs.*;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    @Test
    public void okActsThenCloses() {
        var s = new java.util.ArrayList<>();
        var c = new ConfirmDialog();
        c.listener = new ConfirmDialog.Listener() {
            public void onConfirm() {
                s.add("confirm");
            }
        };
        var a = new ActionDialog();
        a.listener = () -> s.add("action");
        for (var d : asList(new InfoDialog(), new NoticeDialog(), new MessageDialog(), new StatusDialog(),
                OptionDialog.newInstance(null, asList("a"), "", 0, null), ListDialog.newInstance(null, asList("a", "b"), 1, "", s::add), a, c)) {
            click(show(d).okButton);
            // isAdded must be true only for the confirm dialog.
            assertEquals(d == c, d.isAdded());
        }
        assertEquals("[1, action, confirm]", s.toString());
    }

    @Test
    public void languageOkAndAddChannel() {
        var a = screen();
        // n is later expected to be a favourite after row 0 of settings item 0 is chosen.
        var n = LiveListenerTest.c("'N'");
        ChannelRepository.getInstance().realm.R(asList(n));
        // Two languages are seeded as JSON; choosing row 1 should store "fr".
        a.prefs.sharedPreferences.edit().putString("languages", "[{code:'en',name:'E'},{code:'fr',name:'F'}]").apply();
        LanguageDialog d = press(a, 3);
        choose(d, 1);
        // The settings list is captured before ok, so the test can check that ok replaces it and
        // that the adapter shows the new list.
        var b = a.settingItems;
        click(d.okButton);
        choose(press(a, 0), 0);
        assertEquals(asList(true, true, false, "fr", true),
                asList(b != a.settingItems, a.settingAdapter.items == a.settingItems, d.isAdded(), a.prefs.getLanguage(), n.is_favorite()));
    }

    @Test
    public void doneHideDropdownClear() {
        var g = setupActivity(AddGroupActivity.class);
        ((ViewGroup) g.groupList.getParent()).getChildAt(3).performClick();
        // The clicked child should finish the screen with result -1 and is_changed "add_group".
        assertEquals(asList("add_group", -1, true),
                asList(shadowOf(g).getResultIntent().getStringExtra("is_changed"), shadowOf(g).getResultCode(), g.isFinishing()));
        var p = setupActivity(SeriesMobilePlayer.class);
        // Tapping the visible control layout should hide it and cancel the pending hide.
        p.controlLayout.performClick();
        assertFalse(p.controlLayout.isShown() || p.handler.hasCallbacks(p.hideControlsRunnable));
        var v = new View(p);
        var l = new s4.l_2(v);
        v.performClick();
        assertSame(v, l.clicked);
        var t = new android.widget.EditText(p);
        t.setText("abc");
        new t6.c_2(t, v);
        v.performClick();
        assertFalse(t.length() > 0 || v.getVisibility() == View.VISIBLE);
    }
}
