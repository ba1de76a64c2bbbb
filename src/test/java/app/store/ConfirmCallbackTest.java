package app.store;

import static com.ibobplayer.ibo.MainActivityTest.until;
import static org.junit.Assert.assertEquals;

import android.view.View;

import app.data.ChannelRepository;
import app.data.PrefsStore;

import com.ibobplayer.ibo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmCallbackTest {
    /** Home with the served account and this password; the store starts empty. */
    public static ActivityController<HomeActivity2> home(String password) throws Exception {
        String url = StandInServer.start();
        ChannelRepository.getInstance().realm.n();
        new PrefsStore(RuntimeEnvironment.getApplication()).sharedPreferences.edit().putString("username", "viewer")
                .putString("password", password).putString("playlist_url", url + "/playlist/1").apply();
        return Robolectric.buildActivity(HomeActivity2.class).setup();
    }

    @Test
    public void loginSuccess() throws Exception {
        ActivityController<HomeActivity2> controller = home("secret");
        HomeActivity2 home = controller.get();
        // onLogin(true) loads the series.
        until(() -> home.seriesList.length() > 0 ? "" : null);
        View loading = home.findViewById(R.id.loading);
        assertEquals(View.GONE, loading.getVisibility());
        // Stopped: loading is cleared, onLogin is skipped.
        controller.pause().stop();
        HomeActivity2.showLoading(true);
        int sent = StandInServer.received.size();
        new ConfirmCallback(home).onResult();
        assertEquals(View.GONE, loading.getVisibility());
        Thread.sleep(300);
        assertEquals(sent, StandInServer.received.size());
    }
}
