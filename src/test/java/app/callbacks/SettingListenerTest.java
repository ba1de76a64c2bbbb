package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ChannelRepository;
import app.dialogs.BaseDialog;
import app.dialogs.LanguageDialog;
import app.dialogs.UpdateDialog;

import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.ChangePlaylistActivity;
import com.ibobplayer.ibo.activities.SettingActivity;
import com.ibobplayer.ibo.models.*;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import settings.ProtectedCategories;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingListenerTest {
    static final String[] TAGS = {"fragment_add", "fragment_parent", null, "fragment_language", "fragment_layout", null, null, null, null, null, null,
            "fragment_live_sort", "fragment_live_format", "fragment_select_player", "fragment_external_player", "fragment_automation",
            "fragment_time_format", "fragment_subtitle_setting", "fragment_device_type", "fragment_update"};

    static SettingActivity screen() {
        ChannelRepository.getInstance().realm.n();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Presses the settings row and returns the dialog it opened (null when none). */
    static <T extends Fragment> T press(SettingActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.setting_list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row < TAGS.length && TAGS[row] != null ? (T) activity.getSupportFragmentManager().findFragmentByTag(TAGS[row]) : null;
    }

    /** Presses a row of the dialog's list and reports the dialog's choice as its OK button would. */
    static void choose(BaseDialog dialog, int row) {
        ListView list = dialog.list;
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void everyDialogRowOpensItsDialogAndASecondPressClosesIt() {
        SettingActivity activity = screen();
        activity.settingAdapter.listener.onItemAction(activity.settingItems.get(4), 4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.selectedPosition);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_layout"));
        for (int row = 0; row < TAGS.length; row++) {
            if (TAGS[row] != null) {
                assertNotNull(TAGS[row], press(activity, row));
                assertNull(TAGS[row], press(activity, row));
            }
        }
        press(activity, 0);
        assertEquals(-1, activity.addChannelDialog.position);
    }

    @Test
    public void storedChoicesAndDeviceType() {
        SettingActivity activity = screen();
        choose(press(activity, 14), 2);
        assertEquals(2, activity.prefs.getExternalPlayer());
        ListDialog_ok(press(activity, 4), 1);
        assertTrue(activity.prefs.isGrid());
        BaseDialog device = press(activity, 18);
        assertEquals(2, device.items.size());
        ListDialog_ok(device, 1);
        assertEquals("mobile", activity.prefs.sharedPreferences.getString("device_type", ""));
        press(activity, 18);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        device = press(activity, 18);
        assertEquals(Arrays.asList("TV"), device.items);
        ListDialog_ok(device, 0);
        assertEquals("amazon", activity.prefs.sharedPreferences.getString("device_type", ""));
    }

    static void ListDialog_ok(BaseDialog dialog, int row) {
        choose(dialog, row);
        ((app.dialogs.ListDialog) dialog).listener.onValueChanged(dialog.selectedPosition);
    }

    @Test
    public void changePlaylistAndLanguageFallback() {
        SettingActivity activity = screen();
        press(activity, 2);
        assertEquals(ChangePlaylistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = screen();
        activity.prefs.sharedPreferences.edit().putString("languages", "[{code:'fr',name:'French'},{code:'en',name:'English'}]")
                .putString("language", "xx").apply();
        LanguageDialog dialog = press(activity, 3);
        assertEquals(1, dialog.selectedPosition);
        assertEquals("en", activity.prefs.getLanguage());
        press(activity, 3);
        activity.prefs.sharedPreferences.edit().putString("languages", "[{code:'fr',name:'French'}]").putString("language", "xx").apply();
        assertEquals(0, ((LanguageDialog) press(activity, 3)).selectedPosition);
        assertEquals("xx", activity.prefs.getLanguage());
    }

    @Test
    public void categorySettingsProtectTheCheckedIds() {
        SettingActivity activity = screen();
        activity.prefs.saveCategories(Arrays.asList(new CategoryModel("7", "Sport")));
        press(activity, 5);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertTrue(ProtectedCategories.lockedLiveIds.contains("7"));
        assertEquals(ProtectedCategories.lockedLiveIds, activity.prefs.sharedPreferences.getStringSet("protected_live", null));
        ChannelRepository.getInstance().realm.R(Arrays.asList(new Gson().fromJson("{name:'S',category_id:'9',category_name:'D'}", SeriesModel.class)));
        press(activity, 7);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertTrue(ProtectedCategories.lockedSeriesIds.contains("9"));
    }

    @Test
    public void clearRecentListsOrToastWhenEmpty() {
        SettingActivity activity = screen();
        WordModel words = activity.wordModels;
        String[] empty = {words.getNo_recently_channels(), words.getNo_recently_movies(), words.getNo_recently_series()};
        for (int row = 8; row <= 10; row++) {
            press(activity, row);
            assertEquals(empty[row - 8], ShadowToast.getTextOfLatestToast());
        }
        Realm realm = ChannelRepository.getInstance().realm;
        Gson gson = new Gson();
        MovieModel movie = gson.fromJson("{name:'M',is_recent:true}", MovieModel.class);
        SeriesModel series = gson.fromJson("{name:'S',is_recent:true}", SeriesModel.class);
        realm.R(Arrays.asList(gson.fromJson("{name:'C',is_recent:true}", EPGChannel.class), movie, series));
        activity.prefs.setRecentMovies(Arrays.asList(movie));
        activity.prefs.setRecentSeries(Arrays.asList(series));
        press(activity, 8);
        assertEquals(words.getRecent_channels_removed(), ShadowToast.getTextOfLatestToast());
        assertTrue(ChannelRepository.getInstance().getRecentChannels().isEmpty());
        press(activity, 9);
        press(activity, 10);
        assertTrue(activity.prefs.getRecentMovies().isEmpty() && activity.prefs.getRecentSeries().isEmpty());
        assertFalse(movie.is_recent() || series.is_recent());
    }

    @Test
    public void updateOnlyForAStrictlyNewerVersion() {
        SettingActivity activity = screen();
        activity.prefs.sharedPreferences.edit().putInt("latest_version", 1).apply();
        UpdateDialog dialog = press(activity, 19);
        assertTrue(dialog.isUpdate);
        assertEquals(activity.wordModels.getNew_software_update_available(), dialog.message);
        press(activity, 19);
        activity.prefs.sharedPreferences.edit().putInt("latest_version", 0).apply();
        dialog = press(activity, 19);
        assertFalse(dialog.isUpdate);
        assertEquals(activity.wordModels.getApp_is_up_to_date(), dialog.message);
    }
}
