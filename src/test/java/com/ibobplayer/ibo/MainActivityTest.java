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
        return Robolectric.buildActivity(screen, new Intent().putExtra("name", name)).setup().get();
    }

    public static MainActivity start(boolean pl) throws Exception {
        StandInServer.start();
        var c = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "id" + System.nanoTime());
        if (pl) {
            StandInServer.addPlaylist(DeviceUtils2.getDeviceId(c), "Home");
        }
        var a = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> a.dialog);
        return a;
    }

    static String ids(List<CategoryModel> l) {
        return l.stream().map(c -> c.getId() + " " + c.getName()).toList().toString();
    }

    @Test
    public void noPlaylist() throws Exception {
        var a = start(false);
        a.showDeviceLogin();
        var mac = DeviceUtils2.getDeviceId(a);
        assertEquals(List.of(-1, "MAC address: " + mac + "\nDevice key: " + StandInServer.device(mac).get("device_key")),
                List.of(((MainActivity$b) a.dialog.listener).val$a, a.info.getText().toString()));
    }

    @Test
    public void loadPlaylist() throws Exception {
        var r = ChannelRepository.getInstance().realm;
        r.n();
        var p = new PrefsStore(RuntimeEnvironment.getApplication());
        p.saveGroupNames(List.of("Kids"));
        var a = start(true);
        int i = ((MainActivity$b) a.dialog.listener).val$a;
        a.loadPlaylist();
        var live = "[add_id Add group, all_id All, resume_id Recent, fav_id Favorites, lock_id Locked, 6000 Kids, 1 News, 2 Sports]";
        assertEquals(List.of(0, HomeActivity2.class.getName(), "Goal TV", 2, live, live, "[all_id All, resume_id Recent, fav_id Favorites, 3 Drama, 4 Comedy]", "viewer"),
                List.of(i, until(() -> shadowOf(a).getNextStartedActivity()).getComponent().getClassName(),
                        r.where(EPGChannel.class).c("category_id", "2").e().getName(), r.where(SeriesModel.class).c("name", "Harbor").e().getEpisodes().size(),
                        ids(LTVApp.liveCategories), ids(p.getCategories()), ids(LTVApp.movieCategories), p.sharedPreferences.getString("username", "")));
    }
}
