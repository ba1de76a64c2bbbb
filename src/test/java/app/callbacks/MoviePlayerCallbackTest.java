package app.callbacks;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.data.ChannelRepository;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.MoviePlayerActivity;
import com.ibobplayer.ibo.models.MovieModel;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerCallbackTest {
    @Test
    public void resumeOrStartFromBeginning() {
        for (int button : new int[]{R.id.resumeButton, R.id.startButton}) {
            var realm = ChannelRepository.getInstance().realm;
            realm.n();
            realm.R(Arrays.asList(json("{name:'Up',time:42}", MovieModel.class)));
            var activity = Robolectric.buildActivity(MoviePlayerActivity.class, new Intent().putExtra("url", "u").putExtra("name", "Up")).setup().get();
            activity.resumeDialog.getView().findViewById(button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(activity.resumeDialog.isAdded());
            assertEquals((button == R.id.resumeButton ? "u 42 " : "u 0 ") + 0, activity.player.media.id + " " + activity.player.position + " "
                    + activity.controlLayout.getVisibility());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(8, activity.controlLayout.getVisibility());
        }
    }
}
