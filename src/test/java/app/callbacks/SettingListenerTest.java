/*
 * Exercises the settings screen row by row. press clicks a row of the setting list, idles the
 * looper, and returns the dialog fragment tagged after that row, so a second press of the same row
 * is expected to dismiss it. Choices are made through choose; ok also hands the recorded position
 * to the dialog's listener, as a confirm would. The tests then read stored preferences, the
 * channel store, toasts and started activities. Every test begins from screen, which empties the
 * store before starting the activity.
 */
package app.callbacks;

import static com.ibobplayer.ibo.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static settings.ProtectedCategories.*;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.data.ChannelRepository;
import app.dialogs.*;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/**
 * The tall screen qualifier lets the list lay out all its rows, so
 * findViewHolderForAdapterPosition finds a holder for any row a test presses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingListenerTest {
    /**
     * Indexed by list row, twenty entries. "-" marks rows that open no tagged fragment (2 and 5 to
     * 10); for example, row 12 is looked up as "fragment_live_format".
     */
    static String[] TAGS = ("add parent - language layout - - - - - - live_sort live_format select_player external_player automation time_format subtitle_setting device_type update").split(" ");

    static SettingActivity screen() {
        ChannelRepository.getInstance().realm.n();
        return start(SettingActivity.class, null);
    }

    /**
     * The cast is unchecked: the caller's declared type decides what the fragment is taken as. For
     * "-" rows the tests ignore the result.
     */
    static <T> T press(SettingActivity a, int row) {
        ((RecyclerView) a.findViewById(R.id.setting_list)).findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) a.getSupportFragmentManager().findFragmentByTag("fragment_" + TAGS[row]);
    }

    static void choose(BaseDialog d, int row) {
        // Passes the row's child view, so row must be among the list's created children.
        d.list.performItemClick(d.list.getChildAt(row), row, row);
    }

    static void ok(ListDialog d, int row) {
        choose(d, row);
        // Reports the position the dialog recorded from the click, not the row argument itself.
        d.listener.onValueChanged(d.selectedPosition);
    }

    @Test
    public void secondPressCloses() {
        var a = screen();
        // Calling the adapter's listener directly for item 4 sets the screen's selected position
        // without a click.
        a.settingAdapter.listener.onItemAction(a.settingItems.get(4), 4, false);
        assertEquals(4, a.selectedPosition);
        for (int i = 0; i < 20; i++) {
            // Single-character tags are the "-" rows, skipped because they open no fragment.
            if (TAGS[i].length() > 1) {
                assertNotNull(press(a, i));
                assertNull(press(a, i));
            }
        }
        // A third press of row 0 reopens the add dialog, which then holds position -1.
        press(a, 0);
        assertEquals(-1, a.addChannelDialog.position);
    }

    @Test
    public void choices() {
        var a = screen();
        var p = a.prefs.sharedPreferences;
        // Row 14 stores 2 on the click alone. Layout row 4 with ok on 1 makes the list a grid, and
        // device type row 18 with 1 stores "mobile".
        choose(press(a, 14), 2);
        ok(press(a, 4), 1);
        ok(press(a, 18), 1);
        var r = new ArrayList<Object>(List.of(a.prefs.getExternalPlayer(), a.prefs.isGrid(), p.getString("device_type", "")));
        press(a, 18);
        // With the manufacturer set to Amazon, the device type dialog offers only "TV", and
        // choosing it stores "amazon".
        ShadowBuild.setManufacturer("Amazon");
        ListDialog d = press(a, 18);
        ok(d, 0);
        r.addAll(List.of(d.items, p.getString("device_type", "")));
        // A stored latest_version of 1 makes the update dialog report an update with its message,
        // while 0 reports up to date. The second press closes the dialog each time.
        for (int v = 1; v >= 0; v--) {
            p.edit().putInt("latest_version", v).apply();
            UpdateDialog u = press(a, 19);
            r.addAll(List.of(u.isUpdate, u.message));
            press(a, 19);
        }
        // The stored language "xx" is not in the list. When en is listed, the dialog selects its
        // row 1 and the language becomes "en"; without it, row 0 is selected and "xx" stays.
        for (String en : new String[]{",{code:'en',name:'E'}", ""}) {
            p.edit().putString("languages", "[{code:'fr',name:'F'}" + en + "]").putString("language", "xx").apply();
            r.addAll(List.of(((LanguageDialog) press(a, 3)).selectedPosition, a.prefs.getLanguage()));
            press(a, 3);
        }
        // Row 2 opens no dialog: it starts the playlist change screen and finishes this one.
        press(a, 2);
        r.addAll(List.of(shadowOf(a).getNextStartedActivity().getComponent().getClassName(), a.isFinishing()));
        var w = a.wordModels;
        assertEquals(List.of(2, true, "mobile", List.of("TV"), "amazon", true, w.getNew_software_update_available(), false,
                w.getApp_is_up_to_date(), 1, "en", 0, "xx", ChangePlaylistActivity.class.getName(), true), r);
    }

    @Test
    public void categories() throws Exception {
        var a = screen();
        // lockedMovieIds is static state, cleared so that the contains check reflects this run.
        lockedMovieIds.clear();
        a.prefs.saveCategories(List.of(new CategoryModel("7", "S")));
        LTVApp.movieCategories.add(0, new CategoryModel("8", "M"));
        var realm = ChannelRepository.getInstance().realm;
        // The series list is loaded from the server into the store, and until waits for a stored
        // series before the category rows are pressed.
        new app.loaders.ListLoader(l -> realm.R((List) l)).load(a, server.StandInServer.start() + "/playlist/Home/series");
        until(() -> realm.where(SeriesModel.class).e());
        // Rows 5 to 7 each open an alert dialog of categories; clicking its first entry locks that
        // category.
        for (int i = 5; i < 8; i++) {
            press(a, i);
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        }
        // Live locks are also saved under "protected_live". The series lock is id 5, and the last
        // dialog's first entry is "Crime", both coming from the served series.
        assertTrue(lockedLiveIds.equals(a.prefs.sharedPreferences.getStringSet("protected_live", null)) && lockedLiveIds.contains("7")
                && lockedMovieIds.contains("8") && lockedSeriesIds.contains("5") && ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0).equals("Crime"));
    }

    @Test
    public void clearRecent() {
        var a = screen();
        var w = a.wordModels;
        var r = new ArrayList<Object>();
        // Before anything is recent, rows 8, 9 and 10 toast the no-recent message for channels,
        // movies and series in turn.
        for (int i = 8; i < 11; i++) {
            press(a, i);
            r.add(ShadowToast.getTextOfLatestToast());
        }
        var store = ChannelRepository.getInstance();
        store.realm.R(List.of(json("{name:'R',is_recent:true}", EPGChannel.class)));
        for (String n : List.of("A", "B")) {
            store.realm.R(List.of(json("{name:" + n + "}", MovieModel.class), json("{name:" + n + "}", SeriesModel.class)));
            // Opening and stopping each player for a name records it as recent in preferences,
            // giving 2 movies and 2 series, 4 in all.
            for (var player : List.of(MoviePlayerActivity.class, SeriesPlayerActivity.class)) {
                Robolectric.buildActivity(player, new android.content.Intent().putExtra("name", n)).setup().stop();
            }
        }
        r.add(a.prefs.getRecentMovies().size() + a.prefs.getRecentSeries().size());
        // Pressing the rows again clears every recent list, in the store and in preferences, so
        // all five print as [].
        for (int i = 8; i < 11; i++) {
            press(a, i);
        }
        r.addAll(List.of(ShadowToast.getTextOfLatestToast(), "" + store.getRecentChannels() + store.getRecentMovies() + store.getRecentSeries()
                + a.prefs.getRecentMovies() + a.prefs.getRecentSeries()));
        assertEquals(List.of(w.getNo_recently_channels(), w.getNo_recently_movies(), w.getNo_recently_series(), 4,
                w.getRecent_channels_removed(), "[][][][][]"), r);
    }

    @Test
    public void storesUpdatePeriodLiveSortAndPlayer() {
        var a = screen();
        // Automation row 15 and player row 13 store on the click alone, while live sort row 11
        // needs ok.
        choose(press(a, 15), 2);
        assertEquals(2, a.prefs.getAutoUpdate());
        ok(press(a, 11), 1);
        assertEquals(1, a.prefs.getLiveOrder());
        OptionDialog player = press(a, 13);
        choose(player, 1);
        assertTrue(a.prefs.isPlayer2());
        // The same option dialog object is clicked again, so it stays usable after a choice and
        // switches back.
        choose(player, 0);
        assertFalse(a.prefs.isPlayer2());
    }

    @Test
    public void storesTimeFormatAndLiveFormat() {
        var a = screen();
        ok(press(a, 16), 1);
        assertEquals(1, a.prefs.sharedPreferences.getInt("time_format", 0));
        ListDialog format = press(a, 12);
        // The live format dialog starts at row 0, which stores ts; row 1 stores m3u8.
        assertEquals(0, format.selectedPosition);
        ok(format, 1);
        assertEquals("m3u8", a.prefs.getLiveFormat());
        // The dialog stays open after ok, so one press closes it and the next reopens it before
        // choosing ts.
        press(a, 12);
        ok(press(a, 12), 0);
        assertEquals("ts", a.prefs.getLiveFormat());
    }

    @Test
    public void openChangePlaylistFinishesTheScreen() {
        var a = screen();
        // The call alone, with position 0, must start the playlist change screen with
        // FLAG_ACTIVITY_CLEAR_TOP and finish the settings screen.
        new SettingsChangeListener(a, 0).openChangePlaylist();
        var intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangePlaylistActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(a.isFinishing() && (intent.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void languageOfRowsAndHome() {
        var home = start(app.store.HomeActivity2.class, null);
        // Home is clicked on the view tagged with the setting activity's name, and the started
        // intent is kept so the settings result can be delivered back to home.
        home.getWindow().getDecorView().findViewWithTag("activities.SettingActivity").performClick();
        var opened = shadowOf(home).getNextStartedActivity();
        var a = screen();
        a.prefs.sharedPreferences.edit().putString("languages", "[{code:'en',name:'English'},{code:'fr',name:'French'}]").apply();
        String got = "";
        // Row 1 is French, then row 0 is English. Each time, the settings result is fed back to
        // home, and both the language row title and home's live button are relabelled: "Langue TV
        // en direct", then "Language Live TV".
        for (int row : new int[]{1, 0}) {
            LanguageDialog d = press(a, 3);
            choose(d, row);
            d.okButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(home).receiveResult(opened, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            got += a.settingItems.get(3).title + " " + ((android.widget.Button) home.findViewById(R.id.live)).getText() + " ";
        }
        assertEquals("Langue TV en direct Language Live TV ", got);
    }
}
