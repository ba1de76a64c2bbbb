package app.callbacks;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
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
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void groupsAddChannelAddAndRename() {
        ChannelRepository.getInstance().realm.n();
        ChannelRepository.getInstance().realm.R(Arrays.asList(new Gson().fromJson("{name:'News'}", EPGChannel.class)));
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        List<CategoryModel> categories = new ArrayList<>();
        for (String id : "add_id all_id resume_id fav_id lock_id 6000 1".split(" ")) {
            categories.add(new CategoryModel(id, id.equals("6000") ? "Kids" : id));
        }
        prefs.saveCategories(categories);
        prefs.saveGroupNames(Arrays.asList("Kids"));
        AddGroupActivity activity = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        LiveListenerTest.press(activity.groupList, 0);
        idle();
        AddGroupDialog dialog = activity.addGroupDialog;
        View ok = ((ViewGroup) dialog.getView()).getChildAt(1);
        click(ok);
        dialog.nameInput.setText("Kids");
        click(ok);
        assertEquals(dialog.wordModel.getStr_contain_this_name(), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Kids"), prefs.getGroupNames());
        dialog.nameInput.setText("Movies ");
        click(ok);
        assertFalse(dialog.isAdded());
        assertEquals("7000 Movies", prefs.getCategories().get(6).getId() + " " + prefs.getCategories().get(6).getName());
        assertTrue(activity.selectedPosition == 3 && activity.groupAdapter.selected == 3 && activity.channelAdapter.items.isEmpty());
        View addChannel = ((ViewGroup) activity.groupList.getParent()).getChildAt(2);
        click(addChannel);
        AddChannelDialog channels = (AddChannelDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_add_channel");
        channels.list.performItemClick(null, 0, 0);
        click(addChannel);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_add_channel"));
        LiveListenerTest.press(activity.groupList, 3);
        idle();
        activity.addGroupDialog.nameInput.setText("Films");
        click(((ViewGroup) activity.addGroupDialog.getView()).getChildAt(1));
        assertEquals(Arrays.asList("News"), prefs.getGroupChannels("Films"));
        assertEquals(Arrays.asList("Kids", "Films"), prefs.getGroupNames());
        assertEquals("Films", prefs.getCategories().get(6).getName());
        LiveListenerTest.press(activity.groupList, 1);
        click(addChannel);
        ((AddChannelDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_add_channel")).list.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("News"), activity.channelAdapter.items);
    }

    @Test
    public void screenButtons() throws Exception {
        StandInServer.start();
        ChannelRepository.getInstance().realm.R(Arrays.asList(new Gson().fromJson("{name:'C',stream_id:'1'}", EPGChannel.class)));
        CatchUpActivity catchUp = Robolectric.buildActivity(CatchUpActivity.class, new Intent().putExtra("name", "C")).setup().get();
        click(catchUp.findViewById(R.id.back_button));
        assertEquals("", shadowOf(catchUp).getResultIntent().getStringExtra("is_changed"));
        ChangePlaylistActivity playlists = Robolectric.setupActivity(ChangePlaylistActivity.class);
        click(playlists.findViewById(R.id.portal));
        assertEquals(Intent.ACTION_VIEW, shadowOf(playlists).getNextStartedActivity().getAction());
        LiveListenerTest.open(5, false).finish();
        LiveChannelMobileActivity live = Robolectric.setupActivity(LiveChannelMobileActivity.class);
        click(live.findViewById(R.id.player));
        assertTrue(live.isFullScreen && live.channelList.getVisibility() == View.GONE);
        live.infoLayout.setVisibility(View.GONE);
        click(live.findViewById(R.id.player));
        assertEquals(View.VISIBLE, live.infoLayout.getVisibility());
        SeriesMobilePlayer series = Robolectric.setupActivity(SeriesMobilePlayer.class);
        series.controlLayout.setVisibility(View.GONE);
        click(series.findViewById(R.id.playerRoot));
        assertTrue(series.controlLayout.getVisibility() == View.VISIBLE && series.handler.hasCallbacks(series.hideControlsRunnable));
        HomeActivity2 home = Robolectric.setupActivity(HomeActivity2.class);
        click(until(() -> home.homeDialog).getView().findViewById(R.id.ok));
        assertFalse(home.homeDialog.isAdded());
    }

    @Test
    public void launcherPlaylistDialog() throws Exception {
        StandInServer.start();
        for (int playlists = 0; playlists < 2; playlists++) {
            String id = "id" + System.nanoTime();
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
            if (playlists > 0) {
                StandInServer.addPlaylist(app.network.DeviceUtils2.getDeviceId(RuntimeEnvironment.getApplication()), "P");
            }
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            click(until(() -> main.dialog).getView().findViewById(R.id.ok));
            assertFalse(main.dialog.isAdded());
            Intent next = until(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(playlists == 0 ? Intent.ACTION_VIEW : null, next.getAction());
        }
    }

    @Test
    public void dialogCancelAndActionRows() {
        LanguageDialog language = new LanguageDialog();
        language.languages = new ArrayList<>();
        for (BaseDialog dialog : new BaseDialog[]{new MessageDialog(), language, new ListDialog()}) {
            click(ClickHandlerTest.show(dialog).cancelButton);
            assertFalse(dialog.isAdded());
        }
        ActionDialog action = new ActionDialog();
        int[] acted = {0};
        action.listener = () -> acted[0]++;
        action.items = Arrays.asList("a");
        ClickHandlerTest.show(action).list.performItemClick(null, 0, 0);
        assertTrue(acted[0] == 1 && action.isAdded());
    }

    @Test
    public void parentPasswordChecksThenPortal() throws Exception {
        StandInServer.start();
        SettingActivity activity = SettingListenerTest.screen();
        String key = StandInServer.device("m9").getString("device_key");
        activity.prefs.sharedPreferences.edit().putString("mac_address", "m9").putString("device_key", key).apply();
        ParentDialog dialog = SettingListenerTest.press(activity, 1);
        WordModel words = dialog.wordModel;
        EditText[] fields = {dialog.oldPasswordInput, dialog.newPasswordInput, dialog.confirmPasswordInput};
        String[][] cases = {{"", "", "", "0", words.getParent_pass_cant_empty()}, {"0000", "", "", "1", words.getNew_pass_cant_empty()},
                {"0000", "12", "", "1", words.getNew_pass_length()}, {"0000", "1234", "", "2", words.getConfirm_pass_cant_empty()},
                {"9999", "1234", "1234", "0", words.getPass_incorrect()}, {"0000", "1234", "4321", "2", words.getConfirm_pass_not_matched()}};
        View ok = dialog.getView().findViewById(R.id.ok);
        for (String[] c : cases) {
            for (int i = 0; i < 3; i++) {
                fields[i].setText(c[i]);
                fields[i].setError(null);
            }
            click(ok);
            assertEquals(c[4], String.valueOf(fields[Integer.parseInt(c[3])].getError()));
        }
        fields[2].setText("1234");
        click(ok);
        assertEquals("success", until(() -> ShadowToast.getTextOfLatestToast()));
        assertEquals("1234", StandInServer.device("m9").get("parent_password"));
        assertEquals("1234", activity.prefs.getParentPin());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void playerViewSettingsAudioAutoAndTextOff() {
        d view = new d(Robolectric.setupActivity(FragmentActivity.class));
        view.r0 = new v2.a0_2();
        view.r0.r(view.r0.O().b().i(1, true).b());
        click(view.J);
        assertTrue(view.list.getAdapter() == view.p && view.u.isShowing());
        click(view.list.findViewHolderForAdapterPosition(1).itemView);
        click(view.list.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(view.r0.O().disabled.contains(1) || view.u.isShowing());
        assertEquals("Auto", view.p.e[1]);
        click(view.subtitles);
        click(view.list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(view.r0.O().textOff && !view.u.isShowing());
    }
}
