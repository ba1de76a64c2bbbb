/*
 * Robolectric tests that drive the live, mobile live, movie and series screens through clicks.
 * They check both the screen state and the JSON lists saved in the "settings" preferences for
 * favourites and locked channels. Helpers from LiveListenerTest and MainActivityTest seed data and
 * start screens. s reads a raw preference string, and mark long-presses a row and returns the
 * row's text joined with that string.
 */
package app.callbacks;

import static android.os.Looper.getMainLooper;
import static app.callbacks.LiveListenerTest.*;
import static com.ibobplayer.ibo.MainActivityTest.*;
import static java.util.List.of;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.*;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    /**
     * Returns null for a missing key, so a joined result then contains "null".
     */
    static String s(String k) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getString(k, null);
    }

    static String mark(Activity a, int p, String k) {
        // Any activity other than MovieActivity is taken to use the series list id.
        RecyclerView l = a.findViewById(a instanceof MovieActivity ? R.id.movie_grid : R.id.series_list);
        // Idling first lets the adapter lay out its rows, so the view holder exists.
        shadowOf(getMainLooper()).idle();
        // The second idle lets queued updates reach the row text before it is read.
        l.findViewHolderForAdapterPosition(p).itemView.performLongClick();
        shadowOf(getMainLooper()).idle();
        return ((TextView) l.findViewHolderForAdapterPosition(p).itemView).getText() + s(k);
    }

    @Test
    public void liveFavourite() throws Exception {
        // Position 5 is the sixth saved category, "1", whose channels are News and Sports; row 0
        // is News.
        LiveActivity a = open(5, false);
        press(a.channelList, 0);
        a.findViewById(R.id.favorite).performClick();
        assertEquals(of(true, "[\"News\"]"), of(a.currentChannel.is_favorite(), s("live_favorites")));
        // Position 3 is fav_id. Once News is marked favourite and the adapter refreshed, the list
        // holds only News, and unmarking it should empty both the list and the saved array.
        a = open(3, false);
        ChannelRepository.getInstance().setFavorite("News", true, 0, () -> { });
        a.channelAdapter.refresh();
        press(a.channelList, 0);
        a.findViewById(R.id.favorite).performClick();
        assertEquals(of(0, "[]"), of(a.channelAdapter.getItemCount(), s("live_favorites")));
    }

    @Test
    public void mobileLock() throws Exception {
        // Opening and then finishing the live screen seeds the repository and the preferences with
        // position 1.
        open(1, false).finish();
        LiveChannelMobileActivity a = start(LiveChannelMobileActivity.class, null);
        press(a.channelList, 1);
        a.findViewById(R.id.lock).performClick();
        // Locking Sports (row 1) should leave three channels and store ["Sports"].
        assertEquals(of(3, "[\"Sports\"]"), of(a.channels.size(), s("locked_channels")));
        // Row 4 of the category list should show only locked channels, so locking row 0 again
        // should empty the list and store "[]".
        press(a.findViewById(R.id.category_list), 4);
        press(a.channelList, 0);
        a.findViewById(R.id.lock).performClick();
        assertEquals(of(0, "[]"), of(a.channelAdapter.getItemCount(), s("locked_channels")));
    }

    @Test
    public void movieSeriesMarks() throws Exception {
        server.StandInServer.start();
        ChannelRepository.getInstance().realm.n();
        // Seeds one movie in category 7 and one series with two episodes.
        ChannelRepository.getInstance().realm.R(of(json("{name:'Up',category_id:'7'}", MovieModel.class),
                json("{name:'Lost',episodes:[{name:'E1',url:'u1'},{name:'E2',url:'u2'}]}", SeriesModel.class)));
        // The movie screen is given a single category, "all_id".
        LTVApp.movieCategories = new ArrayList<>(of(new CategoryModel("all_id", "All")));
        // The expected text is the name with a star, followed by the stored array, for example "Up
        // ★" and ["Up"].
        assertEquals("Up \u2605[\"Up\"]", mark(start(MovieActivity.class, null), 0, "movie_favorites"));
        assertEquals("Lost \u2605[\"Lost\"]", mark(start(SeriesActivity.class, null), 0, "series_favorites"));
        var episodes = start(SeriesSecondActivity.class, "Lost");
        // The result is ignored. The final check expects series_favorites to be "[]", so this long
        // press on an episode row should undo the series mark.
        mark(episodes, 1, "");
        press(episodes.findViewById(R.id.series_list), 0);
        // Pressing episode row 0 should start the series mobile player.
        assertEquals("[]" + SeriesMobilePlayer.class.getName(), s("series_favorites") + shadowOf(episodes).getNextStartedActivity().getComponent().getClassName());
    }
}
