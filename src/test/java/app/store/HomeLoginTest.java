/*
 * Runs the home screen against StandInServer with stored credentials and follows what happens
 * after the login answer, then drives the result callbacks by hand. Loaded series go through
 * CallbackHandler, which compares them with the stored list. The assertions read the store, the
 * series text, the loading view, toasts and the server's request log, with the lifecycle state
 * changed between steps to show which effects depend on it.
 */
package app.store;

import static com.ibobplayer.ibo.MainActivityTest.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import app.callbacks.CallbackHandler;
import app.data.*;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/** Home opens with the served account, waits for the login answer, then is paused or stopped. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginTest {
    /** Home with the served account and this password; the store starts empty. */
    static ActivityController<HomeActivity2> home(String password) throws Exception {
        // The server must run and the preferences must be written before setup, since the activity
        // reads them when it starts and logs in.
        String url = StandInServer.start();
        ChannelRepository.getInstance().realm.n();
        new PrefsStore(RuntimeEnvironment.getApplication()).sharedPreferences.edit().putString("username", "viewer")
                .putString("password", password).putString("playlist_url", url + "/playlist/Home").apply();
        return Robolectric.buildActivity(HomeActivity2.class).setup();
    }

    static void load(HomeActivity2 home, String... names) {
        // Builds a JSON array from the names; for example, "Pier","Quay" gives
        // [{name:'Pier'},{name:'Quay'}].
        SeriesModel[] list = json("[{name:'" + String.join("'},{name:'", names) + "'}]", SeriesModel[].class);
        // The handler receives the currently stored series to compare against, and onListLoaded
        // decides whether to write and whether to show.
        new CallbackHandler(home, home.realm.where(SeriesModel.class).d(), 0).onListLoaded(List.of(list));
    }

    @Test
    public void loginSuccessAndSeriesRefresh() throws Exception {
        ActivityController<HomeActivity2> controller = home("secret");
        HomeActivity2 home = controller.get();
        // onLogin(true) loads one series, none stored: written and shown.
        assertEquals("Harbor\n", until(() -> home.seriesList.length() > 0 ? home.seriesList.getText().toString() : null));
        View loading = home.findViewById(R.id.loading);
        assertEquals(View.GONE, loading.getVisibility());
        // Same count: not written, shown.
        load(home, "Dock");
        // A list of one against one stored leaves Harbor in place.
        assertEquals("Harbor", home.realm.where(SeriesModel.class).e().getName());
        assertEquals("Dock\n", home.seriesList.getText().toString());
        // Paused: written, not shown.
        controller.pause();
        load(home, "Pier", "Quay");
        // Two against one stored differs, so the store takes both.
        assertEquals(2, home.realm.where(SeriesModel.class).d().size());
        assertEquals("Dock\n", home.seriesList.getText().toString());
        // Stopped: loading is cleared, onLogin is skipped.
        controller.stop();
        // Loading is shown again by hand so that the callback's clearing can be observed.
        HomeActivity2.showLoading(true);
        int sent = StandInServer.received.size();
        new ConfirmCallback(home).onResult();
        assertEquals(View.GONE, loading.getVisibility());
        // After a short wait the request count is unchanged, showing that no further login was
        // sent.
        Thread.sleep(300);
        assertEquals(sent, StandInServer.received.size());
    }

    @Test
    public void loginFailureAndReload() throws Exception {
        ActivityController<HomeActivity2> controller = home("wrong");
        HomeActivity2 home = controller.get();
        // A wrong password ends in the user-incorrect toast, and the home dialog carries the same
        // message.
        assertEquals(home.words.getUser_incorrect(), until(ShadowToast::getTextOfLatestToast));
        assertEquals(home.words.getUser_incorrect(), home.homeDialog.message);
        View loading = home.findViewById(R.id.loading);
        assertEquals(View.GONE, loading.getVisibility());
        // Stopped: no toast, loading still cleared.
        controller.pause().stop();
        ShadowToast.reset();
        HomeActivity2.showLoading(true);
        new ResultCallback(home, 0).onResult();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.GONE, loading.getVisibility());
        // Any other kind reloads what home shows.
        home.realm.R(List.of(json("{name:'Extra'}", EPGChannel.class)));
        new ResultCallback(home, 1).onResult();
        // The reload counts the one inserted channel and no movies.
        assertEquals("1 channels, 0 movies", home.summary.getText().toString());
    }
}
