package app.callbacks;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.dialogs.SubtitleDialog;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.MoviePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieSubtitleListenerTest {
    @Test
    public void picksTrackByFlatPositionAndOff() {
        var activity = start(MoviePlayerActivity.class, "Up");
        activity.player.textTracks = new a4.n0_2(new a4.m0_2("en", "fr"), new a4.m0_2("de", "it", "es"));
        activity.findViewById(R.id.subtitleButton).performClick();
        shadowOf(getMainLooper()).idle();
        SubtitleDialog dialog = (SubtitleDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        assertEquals("[en, fr, de, it, es, Off]", dialog.items.toString());
        dialog.list.performItemClick(null, 3, 3);
        var params = activity.player.params;
        assertEquals("1 1 false", params.override.group + " " + params.override.tracks[0] + " " + params.disabled.contains(3));
        dialog.list.performItemClick(null, 5, 5);
        params = activity.player.params;
        assertEquals("null true", params.override + " " + params.disabled.contains(3));
    }
}
