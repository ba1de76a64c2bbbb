package app.callbacks;

import static com.ibobplayer.ibo.MainActivityTest.until;
import static org.junit.Assert.assertEquals;

import app.store.ConfirmCallbackTest;
import app.store.HomeActivity2;

import com.google.gson.Gson;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {
    private static SeriesModel series(String name) {
        return new Gson().fromJson("{name:'" + name + "'}", SeriesModel.class);
    }

    private static String stored(Realm realm) {
        StringBuilder names = new StringBuilder();
        for (SeriesModel s : realm.where(SeriesModel.class).d()) {
            names.append(s.getName()).append('\n');
        }
        return names.toString();
    }

    @Test
    public void seriesRefreshWritesOnCountChangeAndShowsUnlessPaused() throws Exception {
        ActivityController<HomeActivity2> controller = ConfirmCallbackTest.home("secret");
        HomeActivity2 home = controller.get();
        // The login's series load (one served, none stored) is written and shown.
        until(() -> home.seriesList.getText().length() > 0 ? "" : null);
        assertEquals("Harbor\n", stored(home.realm));
        assertEquals("Harbor\n", home.seriesList.getText().toString());
        // Same count: not written, still shown.
        new CallbackHandler(home, home.realm.where(SeriesModel.class).d(), 0).onListLoaded(List.of(series("Dock")));
        assertEquals("Harbor\n", stored(home.realm));
        assertEquals("Dock\n", home.seriesList.getText().toString());
        // Paused: written, not shown.
        controller.pause();
        new CallbackHandler(home, home.realm.where(SeriesModel.class).d(), 0).onListLoaded(List.of(series("Pier"), series("Quay")));
        assertEquals("Pier\nQuay\n", stored(home.realm));
        assertEquals("Dock\n", home.seriesList.getText().toString());
    }

    @Test
    public void invokeCallsTheListenerMethodOfItsKind() {
        StringBuilder calls = new StringBuilder();
        w2.b_2 listener = new w2.b_2() {
            public void X() { calls.append("X "); }
            public void T() { calls.append("T "); }
            public void A() { calls.append("A "); }
            public void k0() { calls.append("k0 "); }
        };
        for (int kind : new int[]{2, 3, 4, 0}) {
            new CallbackHandler(null, null, kind).invoke(listener);
        }
        assertEquals("X T A k0 ", calls.toString());
    }
}
