package com.ibobplayer.ibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.network.DeviceUtils2;
import app.store.HomeActivity2;

import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Runs the main looper (Volley answers through it) until the answer is there, at most 5 s. */
    public static <T> T until(Supplier<T> answer) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 250 && (found = answer.get()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found;
    }

    private MainActivity start(boolean withPlaylist) throws Exception {
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // A device the server has not seen.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id" + System.nanoTime());
        if (withPlaylist) {
            StandInServer.addPlaylist(DeviceUtils2.getDeviceId(context), "Home");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> activity.dialog);
        return activity;
    }

    private static String ids(List<CategoryModel> categories) {
        String text = "";
        for (CategoryModel category : categories) {
            text += category.getId() + " " + category.getName() + ",";
        }
        return text;
    }

    @Test
    public void startWithoutPlaylist() throws Exception {
        MainActivity activity = start(false);
        assertEquals(-1, ((MainActivity$b) activity.dialog.listener).val$a);
        activity.showDeviceLogin();
        String mac = DeviceUtils2.getDeviceId(activity);
        assertEquals("MAC address: " + mac + "\nDevice key: " + StandInServer.device(mac).get("device_key"), activity.info.getText().toString());
    }

    @Test
    public void startWithPlaylistAndLoadIt() throws Exception {
        Realm realm = ChannelRepository.getInstance().realm;
        realm.n();
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.saveGroupNames(List.of("Kids"));
        MainActivity activity = start(true);
        assertEquals(0, ((MainActivity$b) activity.dialog.listener).val$a);
        activity.loadPlaylist();
        assertEquals(HomeActivity2.class.getName(), until(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        assertEquals("Goal TV", realm.where(EPGChannel.class).c("category_id", "2").e().getName());
        assertEquals(2, realm.where(SeriesModel.class).c("name", "Harbor").e().getEpisodes().size());
        String live = "add_id Add group,all_id All,resume_id Recent,fav_id Favorites,lock_id Locked,6000 Kids,1 News,2 Sports,";
        assertEquals(live, ids(LTVApp.liveCategories));
        assertEquals(live, ids(prefs.getCategories()));
        assertEquals("all_id All,resume_id Recent,fav_id Favorites,3 Drama,4 Comedy,", ids(LTVApp.movieCategories));
        assertEquals("viewer", prefs.sharedPreferences.getString("username", ""));
    }
}
