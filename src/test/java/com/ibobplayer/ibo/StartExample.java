package com.ibobplayer.ibo;

import static com.ibobplayer.ibo.MainActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.network.DeviceUtils2;
import app.store.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Starts the app as its users do (README): the stand-in server, then the launcher; prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.addPlaylist(DeviceUtils2.getDeviceId(RuntimeEnvironment.getApplication()), "Home");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> main.dialog);
        System.out.println("First screen: " + main.dialog.message + " " + main.dialog.names);
        // What the dialog's OK button does for the chosen playlist.
        main.loadPlaylist();
        Intent next = until(() -> shadowOf(main).getNextStartedActivity());
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, next).setup().get();
        until(() -> home.seriesList.getText().length() > 0 ? "" : null);
        System.out.println("Home: " + home.summary.getText() + "\nSeries: " + home.seriesList.getText());
    }
}
