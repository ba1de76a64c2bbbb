package app.callbacks;

import static android.os.Looper.getMainLooper;
import static app.callbacks.SettingListenerTest.*;
import static com.ibobplayer.ibo.MainActivityTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import app.dialogs.*;
import app.store.HomeActivity2;
import com.google.android.exoplayer2.ui.d;
import com.ibobplayer.ibo.*;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClickHandler2Test {
    static void click(View v) {
        if (v != null) {
            v.performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    static <T extends BaseDialog> T show(T d) {
        d.show(setupActivity(FragmentActivity.class).getSupportFragmentManager(), "d");
        click(null);
        return d;
    }

    static void row(d v, int i) {
        click(v.list.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void groups() {
        LiveListenerTest.open(0, false).finish();
        var a = setupActivity(AddGroupActivity.class);
        var p = a.groupStore;
        var add = ((ViewGroup) a.groupList.getParent()).getChildAt(2);
        for (var name : asList("", "M ", "M", "F")) {
            LiveListenerTest.press(a.groupList, name.equals("F") ? 2 : 0);
            click(null);
            a.addGroupDialog.nameInput.setText(name);
            click(((ViewGroup) a.addGroupDialog.getView()).getChildAt(1));
            if (name.equals("M ")) {
                var c = p.getCategories().get(5);
                assertEquals(asList("6000", "M", 2, 0), asList(c.getId(), c.getName(), a.groupAdapter.selected, a.channelAdapter.items.size()));
                click(add);
                ((BaseDialog) a.getSupportFragmentManager().findFragmentByTag("fragment_add_channel")).list.performItemClick(null, 0, 0);
                click(add);
                assertNull(a.getSupportFragmentManager().findFragmentByTag("fragment_add_channel"));
            }
        }
        assertEquals(asList(a.wordModel.getStr_contain_this_name(), "[F] [News] F"), asList(ShadowToast.getTextOfLatestToast(), p.getGroupNames() + " " + p.getGroupChannels("F") + " " + p.getCategories().get(5).getName()));
    }

    @Test
    public void screens() throws Exception {
        var m = start(false);
        click(m.dialog.getView().findViewById(R.id.ok));
        LiveListenerTest.open(5, false).finish();
        var c = Robolectric.buildActivity(CatchUpActivity.class, new Intent().putExtra("name", "News")).setup().get();
        click(c.findViewById(R.id.back_button));
        var p = setupActivity(ChangePlaylistActivity.class);
        click(p.findViewById(R.id.portal));
        var l = setupActivity(LiveChannelMobileActivity.class);
        click(l.findViewById(R.id.player));
        l.infoLayout.setVisibility(View.GONE);
        click(l.findViewById(R.id.player));
        var s = setupActivity(SeriesMobilePlayer.class);
        s.controlLayout.setVisibility(View.GONE);
        click(s.findViewById(R.id.playerRoot));
        var h = setupActivity(HomeActivity2.class);
        click(until(() -> h.homeDialog).getView().findViewById(R.id.ok));
        var v = Intent.ACTION_VIEW;
        assertEquals(asList("", v, v, false, true, true, true, true, false), asList(shadowOf(c).getResultIntent().getStringExtra("is_changed"), shadowOf(p).getNextStartedActivity().getAction(), shadowOf(m).getNextStartedActivity().getAction(), m.dialog.isAdded(), l.isFullScreen, l.infoLayout.isShown(), s.controlLayout.isShown(), s.handler.hasCallbacks(s.hideControlsRunnable), h.homeDialog.isAdded()));
    }

    @Test
    public void cancelAndActionRow() {
        var l = new LanguageDialog();
        l.languages = asList();
        for (var d : asList(new MessageDialog(), l, new ListDialog())) {
            click(show(d).cancelButton);
            assertFalse(d.isAdded());
        }
        var a = new ActionDialog();
        int[] n = {0};
        a.listener = () -> n[0]++;
        a.items = asList("a");
        show(a).list.performItemClick(null, 0, 0);
        assertTrue(n[0] == 1 && a.isAdded());
    }

    @Test
    public void parentPassword() throws Exception {
        start(false);
        var a = screen();
        ParentDialog d = press(a, 1);
        var w = d.wordModel;
        EditText[] f = {d.oldPasswordInput, d.newPasswordInput, d.confirmPasswordInput};
        var r = new ArrayList<>();
        for (var c : ",,,0 0000,,,1 0000,12,,1 0000,1234,,2 9999,1234,1,0 0000,1234,1,2 0000,1234,1234,0".split(" ")) {
            var t = c.split(",");
            for (int i = 0; i < 3; i++) {
                f[i].setText(t[i]);
                f[i].setError(null);
            }
            click(d.getView().findViewById(R.id.ok));
            r.add(f[t[3].charAt(0) - '0'].getError());
        }
        r.addAll(asList(until(ShadowToast::getTextOfLatestToast), StandInServer.device(a.prefs.getMacAddress()).get("parent_password"), a.prefs.getParentPin(), d.isAdded()));
        assertEquals(asList(w.getParent_pass_cant_empty(), w.getNew_pass_cant_empty(), w.getNew_pass_length(), w.getConfirm_pass_cant_empty(), w.getPass_incorrect(), w.getConfirm_pass_not_matched(), null, "success", "1234", "1234", false), r);
    }

    @Test
    public void playerView() {
        var v = new d(setupActivity(FragmentActivity.class));
        v.r0 = new v2.a0_2();
        v.r0.r(v.r0.O().b().i(1, true).b());
        click(v.J);
        assertSame(v.p, v.list.getAdapter());
        row(v, 1);
        assertSame(v.s, v.list.getAdapter());
        row(v, 0);
        assertFalse(v.r0.O().disabled.contains(1) || v.u.isShowing());
        assertEquals("Auto", v.p.e[1]);
        click(v.subtitles);
        row(v, 0);
        assertTrue(v.r0.O().textOff && !v.u.isShowing());
    }
}
