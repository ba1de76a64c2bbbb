package app.callbacks;

import static com.ibobplayer.ibo.MainActivityTest.until;
import static org.junit.Assert.assertEquals;

import app.store.ConfirmCallbackTest;
import app.store.HomeActivity2;

import com.google.gson.Gson;
import com.ibobplayer.ibo.models.SeriesModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {
    private static void load(HomeActivity2 home, String... names) {
        SeriesModel[] list = new Gson().fromJson("[{name:'" + String.join("'},{name:'", names) + "'}]", SeriesModel[].class);
        new CallbackHandler(home, home.realm.where(SeriesModel.class).d(), 0).onListLoaded(List.of(list));
    }

    @Test
    public void seriesRefresh() throws Exception {
        ActivityController<HomeActivity2> controller = ConfirmCallbackTest.home("secret");
        HomeActivity2 home = controller.get();
        // Login loads one series, none stored: written and shown.
        assertEquals("Harbor\n", until(() -> home.seriesList.length() > 0 ? home.seriesList.getText().toString() : null));
        // Same count: not written, shown.
        load(home, "Dock");
        assertEquals("Harbor", home.realm.where(SeriesModel.class).e().getName());
        assertEquals("Dock\n", home.seriesList.getText().toString());
        // Paused: written, not shown.
        controller.pause();
        load(home, "Pier", "Quay");
        assertEquals(2, home.realm.where(SeriesModel.class).d().size());
        assertEquals("Dock\n", home.seriesList.getText().toString());
    }

    @Test
    public void invokeKinds() {
        StringBuilder calls = new StringBuilder();
        w2.b_2 listener = new w2.b_2() {
            public void X() { calls.append("X "); }
            public void T() { calls.append("T "); }
            public void A() { calls.append("A "); }
            public void k0() { calls.append("k0"); }
        };
        for (int kind : new int[]{2, 3, 4, 0}) {
            new CallbackHandler(null, null, kind).invoke(listener);
        }
        assertEquals("X T A k0", calls.toString());
    }
}
