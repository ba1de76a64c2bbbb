package com.ibobplayer.ibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.network.DeviceUtils2;
import app.store.HomeActivity2;

import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;

import java.util.List;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Runs the main looper until the answer is there (Volley delivers through it), at most 5 s. */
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
        // A new device id per test gives a device the server has not seen.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id" + System.nanoTime());
        if (withPlaylist) {
            StandInServer.addPlaylist(DeviceUtils2.getDeviceId(context), "Home");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> activity.dialog);
        return activity;
    }

    private static String ids(List<CategoryModel> categories) {
        StringBuilder text = new StringBuilder();
        for (CategoryModel category : categories) {
            text.append(category.getId()).append(' ').append(category.getName()).append(',');
        }
        return text.toString();
    }

    @Test
    public void startWithoutPlaylistShowsDeviceLogin() throws Exception {
        MainActivity activity = start(false);
        MainActivity$b choice = (MainActivity$b) activity.dialog.listener;
        assertEquals(-1, choice.val$a);
        assertSame(activity, choice.this$0);
        activity.showDeviceLogin();
        JSONObject device = StandInServer.device(DeviceUtils2.getDeviceId(activity));
        assertEquals("MAC address: " + device.getString("mac_address") + "\nDevice key: " + device.getString("device_key"), activity.info.getText().toString());
    }

    @Test
    public void startWithPlaylistLoadsItAndOpensHome() throws Exception {
        io.realm.Realm realm = ChannelRepository.getInstance().realm;
        realm.n();
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.saveGroupNames(List.of("Kids"));
        MainActivity activity = start(true);
        assertEquals(0, ((MainActivity$b) activity.dialog.listener).val$a);
        assertEquals(List.of("Home"), activity.dialog.names);
        activity.loadPlaylist();
        Intent next = until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(HomeActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(3, realm.where(EPGChannel.class).d().size());
        assertEquals("Goal TV", realm.where(EPGChannel.class).c("category_id", "2").e().getName());
        assertEquals(2, realm.where(MovieModel.class).d().size());
        assertEquals(2, realm.where(SeriesModel.class).c("name", "Harbor").e().getEpisodes().size());
        String live = "add_id Add group,all_id All,resume_id Recent,fav_id Favorites,lock_id Locked,6000 Kids,1 News,2 Sports,";
        assertEquals(live, ids(LTVApp.liveCategories));
        assertEquals(live, ids(prefs.getCategories()));
        assertEquals("all_id All,resume_id Recent,fav_id Favorites,3 Drama,4 Comedy,", ids(LTVApp.movieCategories));
        assertEquals("viewer", prefs.sharedPreferences.getString("username", ""));
        assertEquals(StandInServer.device(prefs.getMacAddress()).getString("device_key"), prefs.getDeviceKey());
    }
}
