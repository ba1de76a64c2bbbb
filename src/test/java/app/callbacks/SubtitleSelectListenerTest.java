package app.callbacks;

import static com.ibobplayer.ibo.MainActivityTest.*;
import static org.junit.Assert.assertEquals;

import app.dialogs.SubtitleDialog;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.MoviePlayerActivity;
import com.ibobplayer.ibo.activities.PlayerActivity;
import com.ibobplayer.ibo.activities.SeriesPlayerActivity;
import com.ibobplayer.ibo.models.SubTitleUserModel;
import com.ibobplayer.ibo.models.SubtitleModel;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubtitleSelectListenerTest {
    static PlayerActivity pick(Class<? extends PlayerActivity> screen, String user, int row) throws Exception {
        StandInServer.start();
        var activity = start(screen, "Long Road");
        activity.preferences.setSubtitleUser(json(user, SubTitleUserModel.class));
        activity.findViewById(R.id.subtitleButton).performClick();
        var fm = activity.getSupportFragmentManager();
        ((SubtitleDialog) until(() -> fm.findFragmentByTag("fragment_subtitle"))).list.performItemClick(null, row, row);
        until(() -> activity.player.media.subtitle);
        return activity;
    }

    @Test
    public void onlineSubtitleForMovieAndEpisode() throws Exception {
        var login = (HttpURLConnection) new URL(StandInServer.start() + "/subtitles/login").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("{username:'reader',password:'pages'}".getBytes());
        String user = new String(login.getInputStream().readAllBytes());
        for (var screen : Arrays.asList(MoviePlayerActivity.class, SeriesPlayerActivity.class)) {
            var player = pick(screen, user, 1).player;
            assertEquals("1\n00:00:01,000 --> 00:00:03,000\nBonjour\n", player.media.subtitle);
            assertEquals("fr 0", player.textTracks.b(0).labels[0] + " " + player.params.override.group);
        }
    }

    @Test
    public void noFilesShowsToastAndNoUserSendsNothing() throws Exception {
        var activity = pick(MoviePlayerActivity.class, "null", 0);
        assertEquals("GET /subtitles/search?query=Long%20Road ", StandInServer.received.get(StandInServer.received.size() - 1));
        var none = json("[{attributes:{files:[]}}]", SubtitleModel.DataModel[].class);
        new SubtitleSelectListener(activity, Arrays.asList("de", "Off"), Arrays.asList(none), 0).onSubtitleSelected(0);
        assertEquals(activity.labels.getNo_subtitle(), ShadowToast.getTextOfLatestToast());
    }
}
