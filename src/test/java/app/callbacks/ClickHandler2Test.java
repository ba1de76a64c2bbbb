/*
 * Robolectric tests for group editing, the parent-password dialog, several screen buttons and the
 * player's track menus. Other tests reuse the static helpers. click performs clicks and then
 * drains the main looper, show attaches a dialog to a new activity and drains it, and tap presses
 * a fragment's ok view. The tests gather observed values in order and compare them with one
 * expected list.
 */
package app.callbacks;

import static app.callbacks.LiveListenerTest.*;
import static app.callbacks.SettingListenerTest.*;
import static com.ibobplayer.ibo.MainActivityTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import androidx.fragment.app.*;
import app.dialogs.*;
import app.store.HomeActivity2;
import com.ibobplayer.ibo.*;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClickHandler2Test {
    /**
     * With no views given, it only drains the looper; show relies on this to finish the dialog
     * transaction.
     */
    static void click(View... v) {
        for (var x : v) {
            x.performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static BaseDialog show(BaseDialog d) {
        // Each call builds a new host activity, so dialogs never share a fragment manager.
        d.show(setupActivity(FragmentActivity.class).getSupportFragmentManager(), "d");
        click();
        return d;
    }

    static void tap(Fragment f) {
        // Throws if the fragment's view has no child with id ok, because findViewById then returns
        // null.
        click(f.getView().findViewById(R.id.ok));
    }

    @Test
    public void groups() throws Exception {
        // Seeds the repository and the preferences with category position 0, then closes that
        // screen.
        open(0, false).finish();
        var a = setupActivity(AddGroupActivity.class);
        var p = a.groupStore;
        var add = ((ViewGroup) a.groupList.getParent()).getChildAt(2);
        // Each name except "F" presses group row 0; "F" presses row 2. The empty name goes first,
        // then "M ", which the check below shows stored as "M".
        for (var n : asList("", "M ", "M", "F")) {
            press(a.groupList, n.equals("F") ? 2 : 0);
            click();
            a.addGroupDialog.nameInput.setText(n);
            click(((ViewGroup) a.addGroupDialog.getView()).getChildAt(1));
            if (n.equals("M ")) {
                var c = p.getCategories().get(5);
                // The new group should be category 5 with id "6000", with group row 2 selected and
                // no channels yet.
                assertEquals(asList("6000", "M", 2, 0), asList(c.getId(), c.getName(), a.groupAdapter.selected, a.channelAdapter.items.size()));
                // The add view opens the channel picker. Tapping its first item and pressing add
                // again should leave the picker closed.
                click(add);
                ((BaseDialog) a.getSupportFragmentManager().findFragmentByTag("fragment_add_channel")).list.performItemClick(null, 0, 0);
                click(add);
                assertNull(a.getSupportFragmentManager().findFragmentByTag("fragment_add_channel"));
            }
        }
        // After the loop the latest toast should be str_contain_this_name, the only group should
        // be F holding News, and category 5 should be named F.
        assertEquals(asList(a.wordModel.getStr_contain_this_name(), "[F] [News] F"),
                asList(ShadowToast.getTextOfLatestToast(), p.getGroupNames() + " " + p.getGroupChannels("F") + " " + p.getCategories().get(5).getName()));
    }

    @Test
    public void buttons() throws Exception {
        var m = start();
        var a = screen();
        // Settings row 1 should open the parent-password dialog.
        ParentDialog d = press(a, 1);
        var w = d.wordModel;
        var f = asList(d.oldPasswordInput, d.newPasswordInput, d.confirmPasswordInput);
        var r = new java.util.ArrayList<>();
        // Each space-separated case is old,new,confirm,index. The three fields are filled, and the
        // index picks which field's error is read after ok. For example, "9999,1234,1,0" reads the
        // old-password field and expects getPass_incorrect.
        for (var k : ",,,0 0000,,,1 0000,12,,1 0000,1234,,2 9999,1234,1,0 0000,1234,1,2 0000,1234,1234,0".split(" ")) {
            var t = k.split(",");
            for (int i = 0; i < 3; i++) {
                f.get(i).setText(t[i]);
                // Clearing errors keeps a message from the previous case from being read again.
                f.get(i).setError(null);
            }
            tap(d);
            // charAt(0) - '0' turns the index digit into 0, 1 or 2.
            r.add(f.get(t[3].charAt(0) - '0').getError());
        }
        // After the last, valid case, records the toast, the server's parent_password, the local
        // PIN and whether the dialog is still shown.
        r.addAll(asList(until(ShadowToast::getTextOfLatestToast), StandInServer.device(a.prefs.getMacAddress()).get("parent_password"),
                a.prefs.getParentPin(), d.isAdded()));
        tap(m.dialog);
        open(5, false).finish();
        var c = start(CatchUpActivity.class, "News");
        click(c.findViewById(R.id.back_button));
        var p = setupActivity(ChangePlaylistActivity.class);
        click(p.findViewById(R.id.portal));
        var l = setupActivity(LiveChannelMobileActivity.class);
        var q = l.findViewById(R.id.player);
        click(q);
        // The info layout is hidden between the two player clicks; afterwards it should show again
        // with fullscreen off.
        l.infoLayout.setVisibility(View.GONE);
        click(q);
        var s = setupActivity(SeriesMobilePlayer.class);
        // With the controls hidden, a tap on the root should show them and post the hide runnable.
        s.controlLayout.setVisibility(View.GONE);
        click(s.findViewById(R.id.playerRoot));
        var h = setupActivity(HomeActivity2.class);
        tap(until(() -> h.homeDialog));
        r.addAll(asList(shadowOf(c).getResultIntent().getStringExtra("is_changed"), shadowOf(p).getNextStartedActivity().getAction(),
                shadowOf(m).getNextStartedActivity().getAction(), m.dialog.isAdded(), l.isFullScreen, l.infoLayout.isShown(),
                s.controlLayout.isShown(), s.handler.hasCallbacks(s.hideControlsRunnable), h.homeDialog.isAdded()));
        var v = Intent.ACTION_VIEW;
        // The first six entries are the validation messages in case order. null is the valid
        // case's confirm field, followed by the save results and the screen checks in the order
        // they were added.
        assertEquals(asList(w.getParent_pass_cant_empty(), w.getNew_pass_cant_empty(), w.getNew_pass_length(), w.getConfirm_pass_cant_empty(),
                w.getPass_incorrect(), w.getConfirm_pass_not_matched(), null, "success", "1234", "1234", false, "", v, v, false, true, true, true, true, false), r);
    }

    @Test
    public void dialogsAndPlayer() {
        // An empty language list lets the language dialog show with nothing to pick.
        var l = new LanguageDialog();
        l.languages = asList();
        for (var d : asList(new MessageDialog(), l, new ListDialog())) {
            // Cancel should remove each of the three dialogs.
            click(show(d).cancelButton);
            assertFalse(d.isAdded());
        }
        var a = new ActionDialog();
        int[] n = {0};
        a.listener = () -> n[0]++;
        a.items = asList("a");
        show(a).list.performItemClick(null, 0, 0);
        // An item tap should call the action listener exactly once and leave the dialog open.
        assertTrue(n[0] == 1 && a.isAdded());
        var v = start(MoviePlayerActivity.class, "Up").controlView;
        v.r0.r(v.r0.O().b().i(1, true).b());
        click(v.J);
        press(v.list, 0);
        // After the first selection the list should hold four items.
        assertEquals(4, v.list.getAdapter().getItemCount());
        click(v.J);
        assertSame(v.p, v.list.getAdapter());
        press(v.list, 1);
        assertSame(v.s, v.list.getAdapter());
        press(v.list, 0);
        assertFalse(v.r0.O().disabled.contains(1) || v.u.isShowing());
        assertEquals("Auto", v.p.e[1]);
        click(v.subtitles);
        press(v.list, 0);
        assertTrue(v.r0.O().textOff && !v.u.isShowing());
        ((v2.a0_2) v.r0).commands.clear();
        click(v.subtitles);
        press(v.list, 0);
        v.g(v.s, v.J);
        press(v.list, 0);
        assertTrue(v.u.isShowing());
    }
}
