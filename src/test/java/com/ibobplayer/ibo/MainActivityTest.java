/*
 * Helpers shared by the Robolectric tests, and tests of the launcher screen against StandInServer.
 * start(playlists) registers the given playlists for a fresh device id, launches MainActivity and
 * waits for its playlist dialog. The tests then pick a row, call loadPlaylist and check the next
 * screen started, plus what the store, category lists and preferences hold. until is the common
 * wait: it polls and runs main-looper tasks until a value appears.
 */
package com.ibobplayer.ibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.data.*;
import app.network.DeviceUtils2;
import app.store.HomeActivity2;

import com.google.gson.Gson;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Checks first, then sleeps 20 ms and runs due main-looper tasks, for up to 250 tries (about 5
     * s); it returns null if the value never appears, so callers fail on that null.
     */
    public static <T> T until(Supplier<T> s) throws InterruptedException {
        T t = null;
        for (int i = 0; i < 250 && (t = s.get()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return t;
    }

    public static <T> T json(String j, Class<T> c) {
        return new Gson().fromJson(j, c);
    }

    /** The screen set up from an intent that names this item. */
    public static <T extends Activity> T start(Class<T> screen, String name) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, new Intent().putExtra("name", name)).setup().get();
    }

    /** Types the code into the PIN dialog and presses OK. */
    public static void pin(Object dialog, String code) {
        // The code field is expected as the first child of the dialog's custom view; button1 is
        // the dialog's positive button.
        var d = ((androidx.fragment.app.DialogFragment) dialog).getDialog();
        ((android.widget.EditText) ((android.view.ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).setText(code);
        d.findViewById(android.R.id.button1).performClick();
    }

    public static MainActivity start(String... playlists) throws Exception {
        StandInServer.start();
        var c = RuntimeEnvironment.getApplication();
        // Set before the device id is read and before the activity is built; nanoTime gives each
        // call its own id.
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "id" + System.nanoTime());
        for (String name : playlists) {
            StandInServer.addPlaylist(DeviceUtils2.getDeviceId(c), name);
        }
        var a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns once a.dialog is non-null, or with it still null after until gives up.
        until(() -> a.dialog);
        return a;
    }

    static String ids(List<CategoryModel> l) {
        // A list with ids 1 and 2 named News and Sports gives "[1 News, 2 Sports]".
        return l.stream().map(c -> c.getId() + " " + c.getName()).toList().toString();
    }

    @Test
    public void noPlaylist() throws Exception {
        var a = start();
        a.showDeviceLogin();
        var mac = DeviceUtils2.getDeviceId(a);
        // With no playlist the choice index is -1, and the info text shows the MAC and the device
        // key that StandInServer holds for it.
        assertEquals(List.of(-1, "MAC address: " + mac + "\nDevice key: " + StandInServer.device(mac).get("device_key")),
                List.of(((MainActivity.PlaylistChoice) a.dialog.listener).index, a.info.getText().toString()));
    }

    @Test
    public void loadPlaylist() throws Exception {
        var r = ChannelRepository.getInstance().realm;
        r.n();
        var p = new PrefsStore(RuntimeEnvironment.getApplication());
        // Saved before start, the group Kids is expected in the live categories right after the
        // Locked row.
        p.saveGroupNames(List.of("Kids"));
        var a = start("Home");
        int i = ((MainActivity.PlaylistChoice) a.dialog.listener).index;
        a.loadPlaylist();
        var live = "[add_id Add group, all_id All, resume_id Recent, fav_id Favorites, lock_id Locked, 6000 Kids, 1 News, 2 Sports]";
        // Expects the first playlist, HomeActivity2 started, channel and series data in the store,
        // and the same live list in memory and in preferences. Movie categories have no add or
        // lock rows, and the username is saved.
        assertEquals(List.of(0, HomeActivity2.class.getName(), "Goal TV", 2, live, live, "[all_id All, resume_id Recent, fav_id Favorites, 3 Drama, 4 Comedy]", "viewer"),
                List.of(i, until(() -> shadowOf(a).getNextStartedActivity()).getComponent().getClassName(),
                        r.where(EPGChannel.class).c("category_id", "2").e().getName(), r.where(SeriesModel.class).c("name", "Harbor").e().getEpisodes().size(),
                        ids(LTVApp.liveCategories), ids(p.getCategories()), ids(LTVApp.movieCategories), p.sharedPreferences.getString("username", "")));
    }

    /**
     * Picks a row, loads it and waits for the next screen, then joins the first channel's name,
     * the movie count and the series count, as in "Mine00".
     */
    static String load(MainActivity a, int row) throws Exception {
        a.dialog.listener.onValueChanged(row);
        a.loadPlaylist();
        until(() -> shadowOf(a).getNextStartedActivity());
        var r = ChannelRepository.getInstance().realm;
        return r.where(EPGChannel.class).d().get(0).getName() + r.where(MovieModel.class).d().size() + r.where(SeriesModel.class).d().size();
    }

    @Test
    public void eachPlaylistItsDataAndAFileOfTheUsers() throws Exception {
        String office = load(start("Home", "Office"), 1);
        var file = java.io.File.createTempFile("data", ".json");
        java.nio.file.Files.writeString(file.toPath(), "{playlists:{Own:{channels:[{name:'Mine'}]}}}");
        // Set only around start("Own"), whose playlist is expected to hold just the channel Mine.
        System.setProperty("server.data", file.getPath());
        String own = load(start("Own"), 0);
        System.clearProperty("server.data");
        StandInServer.start();
        assertEquals("Market Watch10 Mine00", office + " " + own);
    }
}
