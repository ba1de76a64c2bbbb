package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ChannelRepository;
import app.dialogs.*;

import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.models.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import settings.ProtectedCategories;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingListenerTest {
    static final String[] TAGS = {"fragment_add", "fragment_parent", null, "fragment_language", "fragment_layout", null, null, null,
            null, null, null, "fragment_live_sort", "fragment_live_format", "fragment_select_player", "fragment_external_player",
            "fragment_automation", "fragment_time_format", "fragment_subtitle_setting", "fragment_device_type", "fragment_update"};

    static SettingActivity screen() {
        ChannelRepository.getInstance().realm.n();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static <T extends Fragment> T press(SettingActivity activity, int row) {
        ((RecyclerView) activity.findViewById(R.id.setting_list)).findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TAGS[row] == null ? null : (T) activity.getSupportFragmentManager().findFragmentByTag(TAGS[row]);
    }

    static void choose(BaseDialog dialog, int row) {
        dialog.list.performItemClick(dialog.list.getChildAt(row), row, row);
    }

    // As the list dialog's OK (ClickHandler 7) does.
    static void ok(ListDialog dialog, int row) {
        choose(dialog, row);
        dialog.listener.onValueChanged(dialog.selectedPosition);
    }

    @Test
    public void dialogRowsOpenThenCloseOnASecondPress() {
        SettingActivity activity = screen();
        activity.settingAdapter.listener.onItemAction(activity.settingItems.get(4), 4, false);
        assertEquals(4, activity.selectedPosition);
        for (int row = 0; row < 20; row++) {
            if (TAGS[row] != null) {
                assertNotNull(TAGS[row], press(activity, row));
                assertNull(TAGS[row], press(activity, row));
            }
        }
        press(activity, 0);
        assertEquals(-1, activity.addChannelDialog.position);
    }

    @Test
    public void externalPlayerLayoutAndDeviceType() {
        SettingActivity activity = screen();
        choose(press(activity, 14), 2);
        assertEquals(2, activity.prefs.getExternalPlayer());
        ok(press(activity, 4), 1);
        assertTrue(activity.prefs.isGrid());
        ok(press(activity, 18), 1);
        assertEquals("mobile", activity.prefs.sharedPreferences.getString("device_type", ""));
        press(activity, 18);
        ShadowBuild.setManufacturer("Amazon");
        ListDialog dialog = press(activity, 18);
        assertEquals(Arrays.asList("TV"), dialog.items);
        ok(dialog, 0);
        assertEquals("amazon", activity.prefs.sharedPreferences.getString("device_type", ""));
    }

    @Test
    public void changePlaylistAndLanguageFallback() {
        SettingActivity activity = screen();
        press(activity, 2);
        assertEquals(ChangePlaylistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = screen();
        String fr = "{code:'fr',name:'French'}";
        activity.prefs.sharedPreferences.edit().putString("languages", "[" + fr + ",{code:'en',name:'English'}]").putString("language", "xx").apply();
        assertEquals(1, ((LanguageDialog) press(activity, 3)).selectedPosition);
        assertEquals("en", activity.prefs.getLanguage());
        press(activity, 3);
        activity.prefs.sharedPreferences.edit().putString("languages", "[" + fr + "]").putString("language", "xx").apply();
        assertEquals(0, ((LanguageDialog) press(activity, 3)).selectedPosition);
        assertEquals("xx", activity.prefs.getLanguage());
    }

    @Test
    public void categorySettingsProtectTheCheckedIds() {
        SettingActivity activity = screen();
        activity.prefs.saveCategories(Arrays.asList(new CategoryModel("7", "Sport")));
        ChannelRepository.getInstance().realm.R(Arrays.asList(new Gson().fromJson("{name:'S',category_id:'9',category_name:'D'}", SeriesModel.class)));
        for (int row : new int[]{5, 7}) {
            press(activity, row);
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        }
        assertEquals(ProtectedCategories.lockedLiveIds, activity.prefs.sharedPreferences.getStringSet("protected_live", null));
        assertTrue(ProtectedCategories.lockedLiveIds.contains("7") && ProtectedCategories.lockedSeriesIds.contains("9"));
    }

    @Test
    public void clearRecentOrToastWhenEmpty() {
        SettingActivity activity = screen();
        WordModel words = activity.wordModels;
        int row = 8;
        for (String toast : new String[]{words.getNo_recently_channels(), words.getNo_recently_movies(), words.getNo_recently_series()}) {
            press(activity, row++);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        String recent = "{name:'R',is_recent:true}";
        MovieModel movie = new Gson().fromJson(recent, MovieModel.class);
        SeriesModel series = new Gson().fromJson(recent, SeriesModel.class);
        ChannelRepository.getInstance().realm.R(Arrays.asList(new Gson().fromJson(recent, EPGChannel.class), movie, series));
        activity.prefs.setRecentMovies(Arrays.asList(movie));
        activity.prefs.setRecentSeries(Arrays.asList(series));
        for (row = 8; row <= 10; row++) {
            press(activity, row);
        }
        assertEquals(words.getRecent_channels_removed(), ShadowToast.getTextOfLatestToast());
        assertTrue(ChannelRepository.getInstance().getRecentChannels().isEmpty() && activity.prefs.getRecentMovies().isEmpty());
        assertTrue(activity.prefs.getRecentSeries().isEmpty() && !movie.is_recent() && !series.is_recent());
    }

    @Test
    public void updateOnlyForAStrictlyNewerVersion() {
        SettingActivity activity = screen();
        for (int latest = 1; latest >= 0; latest--) {
            activity.prefs.sharedPreferences.edit().putInt("latest_version", latest).apply();
            UpdateDialog dialog = press(activity, 19);
            assertEquals(latest == 1, dialog.isUpdate);
            assertEquals(latest == 1 ? "A new software update is available" : "The app is up to date", dialog.message);
            press(activity, 19);
        }
    }
}
