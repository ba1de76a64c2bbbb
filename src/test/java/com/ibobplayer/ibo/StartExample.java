/*
 * Starts StandInServer, registers one playlist for this device, then walks from the launcher's
 * playlist dialog to HomeActivity2, printing the text of each screen.
 */
package com.ibobplayer.ibo;

import static com.ibobplayer.ibo.MainActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

import app.network.DeviceUtils2;
import app.store.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The README's start: the stand-in server, then the launcher; prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.addPlaylist(DeviceUtils2.getDeviceId(RuntimeEnvironment.getApplication()), "Home");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("First screen: " + until(() -> main.dialog).message + " " + main.dialog.names);
        // Idled so the dialog's view exists; requireView throws otherwise.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.dialog.requireView().findViewById(R.id.ok).performClick();
        // The home screen is built from the intent MainActivity started.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, until(() -> shadowOf(main).getNextStartedActivity())).setup().get();
        // until stops on non-null, so empty series text is mapped to null to keep it waiting.
        until(() -> home.seriesList.length() > 0 ? "" : null);
        System.out.println("Home: " + home.summary.getText() + "\nSeries: " + home.seriesList.getText());
    }
}
