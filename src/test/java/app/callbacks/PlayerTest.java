/*
 * Drives the movie and series player screens under Robolectric against a local StandInServer. Most
 * tests open a player, press the subtitle button, pick a row in the subtitle dialog, and then read
 * the player's media, track groups and selection parameters. pick bundles this path and waits
 * until subtitle text has arrived. Clicks are followed by idling the main looper, so that posted
 * dialog and fragment work runs before anything is checked.
 */
package app.callbacks;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.data.ChannelRepository;
import app.dialogs.SubtitleDialog;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.models.*;
import java.net.*;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/** The movie and series players: resume, subtitle tracks and online subtitles. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Opens the given player for the title "Long Road" with the given subtitle user, clicks row in
     * the subtitle dialog, and returns once the player's media carries subtitle text, so callers
     * can assert on it directly. The server is started first because the dialog's rows and the
     * subtitle download come from it.
     */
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
    public void resumeOrStartFromBeginning() {
        // Each button runs on a freshly cleared store holding a movie "Up" saved at time 42, so
        // both runs start alike.
        for (int button : new int[]{R.id.resumeButton, R.id.startButton}) {
            var realm = ChannelRepository.getInstance().realm;
            realm.n();
            realm.R(Arrays.asList(json("{name:'Up',time:42}", MovieModel.class)));
            var activity = Robolectric.buildActivity(MoviePlayerActivity.class, new Intent().putExtra("url", "u").putExtra("name", "Up")).setup().get();
            activity.resumeDialog.getView().findViewById(button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(activity.resumeDialog.isAdded());
            // Resume seeks to the saved 42 and Start seeks to 0. Either way the controls are shown
            // at first (0 is View.VISIBLE), giving for example "u 42 0".
            assertEquals((button == R.id.resumeButton ? "u 42 " : "u 0 ") + 0, activity.player.media.id + " " + activity.player.position + " "
                    + activity.controlLayout.getVisibility());
            // After five idle seconds the controls are hidden (8 is View.GONE).
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(8, activity.controlLayout.getVisibility());
        }
    }

    @Test
    public void picksTrackByFlatPositionAndOff() {
        var activity = start(MoviePlayerActivity.class, "Up");
        // Two groups, en/fr and de/it/es; the dialog lists them flat, followed by Off.
        activity.player.textTracks = new a4.n0_2(new a4.m0_2("en", "fr"), new a4.m0_2("de", "it", "es"));
        activity.findViewById(R.id.subtitleButton).performClick();
        shadowOf(getMainLooper()).idle();
        SubtitleDialog dialog = (SubtitleDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        assertEquals("[en, fr, de, it, es, Off]", dialog.items.toString());
        // Flat row 3 is "it". Minus the 2 rows of group 0, it is track 1 of group 1, which the
        // override must name, while 3 stays out of the disabled set.
        dialog.list.performItemClick(null, 3, 3);
        var params = activity.player.params;
        assertEquals("1 1 false", params.override.group + " " + params.override.tracks[0] + " " + params.disabled.contains(3));
        // Row 5 is Off: the override is dropped and 3 is added to the disabled set.
        dialog.list.performItemClick(null, 5, 5);
        params = activity.player.params;
        assertEquals("null true", params.override + " " + params.disabled.contains(3));
    }

    @Test
    public void onlineSubtitleForMovieAndEpisode() throws Exception {
        // Logs in by POSTing the credentials to the server's subtitle login endpoint; the response
        // body is the user JSON passed to pick.
        var login = (HttpURLConnection) new URL(StandInServer.start() + "/subtitles/login").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("{username:'reader',password:'pages'}".getBytes());
        String user = new String(login.getInputStream().readAllBytes());
        for (var screen : Arrays.asList(MoviePlayerActivity.class, SeriesPlayerActivity.class)) {
            var player = pick(screen, user, 1).player;
            // Both player kinds get the same downloaded text, which becomes track group 0 labelled
            // fr and is the selected override.
            assertEquals("1\n00:00:01,000 --> 00:00:03,000\nBonjour\n", player.media.subtitle);
            assertEquals("fr 0", player.textTracks.b(0).labels[0] + " " + player.params.override.group);
        }
    }

    @Test
    public void noFilesShowsToastAndNoUserSendsNothing() throws Exception {
        // With user "null", the last request the server saw is the search for the title (space
        // sent as %20), so nothing is fetched after it.
        var activity = pick(MoviePlayerActivity.class, "null", 0);
        assertEquals("GET /subtitles/search?query=Long%20Road ", StandInServer.received.get(StandInServer.received.size() - 1));
        var none = json("[{attributes:{files:[]}}]", SubtitleModel.DataModel[].class);
        // A result whose files list is empty, selected at row 0, must only show the no-subtitle
        // toast.
        new SubtitleSelectListener(activity, Arrays.asList("de", "Off"), Arrays.asList(none), 0).onSubtitleSelected(0);
        assertEquals(activity.labels.getNo_subtitle(), ShadowToast.getTextOfLatestToast());
    }
}
