package app.store;

import static com.ibobplayer.ibo.MainActivityTest.until;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.EPGChannel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {
    @Test
    public void loginFailureAndReload() throws Exception {
        ActivityController<HomeActivity2> controller = ConfirmCallbackTest.home("wrong");
        HomeActivity2 home = controller.get();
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
        home.realm.R(List.of(new Gson().fromJson("{name:'Extra'}", EPGChannel.class)));
        new ResultCallback(home, 1).onResult();
        assertEquals("1 channels, 0 movies", home.summary.getText().toString());
    }
}
