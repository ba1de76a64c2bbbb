package app.callbacks;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.until;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.*;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.data.*;
import app.dialogs.*;
import app.store.HomeActivity2;

import com.google.android.exoplayer2.ui.d;
import com.google.gson.Gson;
import com.ibobplayer.ibo.*;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.*;
import com.ibobplayer.ibo.models.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClickHandler2Test {
    static void click(View view) {
        if (view != null) {
            view.performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    static <T extends BaseDialog> T show(T dialog) {
        dialog.show(setupActivity(FragmentActivity.class).getSupportFragmentManager(), "d");
        click(null);
        return dialog;
    }

    static View row(d view, int i) {
        return view.list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void put(String json) {
        ChannelRepository.getInstance().realm.R(asList(new Gson().fromJson(json, EPGChannel.class)));
    }

    @Test
    public void groupNamesAddChannelAndRename() {
        LiveListenerTest.open(0, false).finish();
        var prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        var activity = setupActivity(AddGroupActivity.class);
        var add = ((ViewGroup) activity.groupList.getParent()).getChildAt(2);
        for (String name : new String[]{"", "M ", "M", "F"}) {
            LiveListenerTest.press(activity.groupList, name.equals("F") ? 2 : 0);
            click(null);
            activity.addGroupDialog.nameInput.setText(name);
            click(((ViewGroup) activity.addGroupDialog.getView()).getChildAt(1));
            if (name.equals("M ")) {
                assertEquals("6000 M", prefs.getCategories().get(5).getId() + " " + prefs.getCategories().get(5).getName());
                assertTrue(activity.groupAdapter.selected == 2 && activity.channelAdapter.items.isEmpty());
                click(add);
                ((BaseDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_add_channel")).list.performItemClick(null, 0, 0);
                click(add);
                assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_add_channel"));
            }
        }
        assertEquals(activity.wordModel.getStr_contain_this_name(), ShadowToast.getTextOfLatestToast());
        assertEquals("[F] [News] F", prefs.getGroupNames() + " " + prefs.getGroupChannels("F") + " " + prefs.getCategories().get(5).getName());
    }

    @Test
    public void screenButtons() throws Exception {
        StandInServer.start();
        put("{name:'C',stream_id:'1'}");
        var catchUp = Robolectric.buildActivity(CatchUpActivity.class, new Intent().putExtra("name", "C")).setup().get();
        click(catchUp.findViewById(R.id.back_button));
        assertEquals("", shadowOf(catchUp).getResultIntent().getStringExtra("is_changed"));
        var playlists = setupActivity(ChangePlaylistActivity.class);
        click(playlists.findViewById(R.id.portal));
        var ctx = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "id" + System.nanoTime());
        var main = setupActivity(MainActivity.class);
        click(until(() -> main.dialog).getView().findViewById(R.id.ok));
        assertFalse(main.dialog.isAdded());
        for (Activity activity : new Activity[]{playlists, main}) {
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        }
        LiveListenerTest.open(5, false).finish();
        var live = setupActivity(LiveChannelMobileActivity.class);
        click(live.findViewById(R.id.player));
        assertTrue(live.isFullScreen);
        live.infoLayout.setVisibility(View.GONE);
        click(live.findViewById(R.id.player));
        var series = setupActivity(SeriesMobilePlayer.class);
        series.controlLayout.setVisibility(View.GONE);
        click(series.findViewById(R.id.playerRoot));
        assertTrue(live.infoLayout.isShown() && series.controlLayout.isShown() && series.handler.hasCallbacks(series.hideControlsRunnable));
        var home = setupActivity(HomeActivity2.class);
        click(until(() -> home.homeDialog).getView().findViewById(R.id.ok));
        assertFalse(home.homeDialog.isAdded());
    }

    @Test
    public void cancelClosesAndActionRowActs() {
        var language = new LanguageDialog();
        language.languages = new ArrayList<>();
        for (BaseDialog dialog : new BaseDialog[]{new MessageDialog(), language, new ListDialog()}) {
            click(show(dialog).cancelButton);
            assertFalse(dialog.isAdded());
        }
        var action = new ActionDialog();
        int[] acted = {0};
        action.listener = () -> acted[0]++;
        action.items = asList("a");
        show(action).list.performItemClick(null, 0, 0);
        assertTrue(acted[0] == 1 && action.isAdded());
    }

    @Test
    public void parentPasswordChecksThenPortal() throws Exception {
        StandInServer.start();
        var activity = SettingListenerTest.screen();
        activity.prefs.sharedPreferences.edit().putString("mac_address", "m9").putString("device_key", StandInServer.device("m9").getString("device_key")).apply();
        ParentDialog dialog = SettingListenerTest.press(activity, 1);
        var w = new WordModel();
        EditText[] fields = {dialog.oldPasswordInput, dialog.newPasswordInput, dialog.confirmPasswordInput};
        String[][] cases = {{"", "", "", "0", w.getParent_pass_cant_empty()}, {"0000", "", "", "1", w.getNew_pass_cant_empty()},
                {"0000", "12", "", "1", w.getNew_pass_length()}, {"0000", "1234", "", "2", w.getConfirm_pass_cant_empty()},
                {"9999", "1234", "1", "0", w.getPass_incorrect()}, {"0000", "1234", "1", "2", w.getConfirm_pass_not_matched()},
                {"0000", "1234", "1234", "0", null}};
        for (String[] c : cases) {
            for (int i = 0; i < 3; i++) {
                fields[i].setText(c[i]);
                fields[i].setError(null);
            }
            click(dialog.getView().findViewById(R.id.ok));
            assertEquals(c[4], fields[Integer.parseInt(c[3])].getError());
        }
        assertEquals("success", until(() -> ShadowToast.getTextOfLatestToast()));
        assertEquals("1234 1234", StandInServer.device("m9").get("parent_password") + " " + activity.prefs.getParentPin());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void playerViewSettingsAudioAutoAndTextOff() {
        var view = new d(setupActivity(FragmentActivity.class));
        view.r0 = new v2.a0_2();
        view.r0.r(view.r0.O().b().i(1, true).b());
        click(view.J);
        assertSame(view.p, view.list.getAdapter());
        click(row(view, 1));
        assertSame(view.s, view.list.getAdapter());
        click(row(view, 0));
        assertFalse(view.r0.O().disabled.contains(1) || view.u.isShowing());
        assertEquals("Auto", view.p.e[1]);
        click(view.subtitles);
        click(row(view, 0));
        assertTrue(view.r0.O().textOff && !view.u.isShowing());
    }
}
