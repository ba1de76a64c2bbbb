package app.callbacks;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.*;
import static java.util.List.of;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.models.*;
import java.time.Duration;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LiveListenerTest {
    static EPGChannel c(String j) {
        // The argument is spliced in after name:, so it can carry more fields;
        // c("'Sports',url:'u2'") parses {name:'Sports',url:'u2'}.
        return json("{name:" + j + "}", EPGChannel.class);
    }

    static LiveActivity open(int k, boolean pl) throws Exception {
        server.StandInServer.start();
        ChannelRepository r = ChannelRepository.getInstance();
        r.realm.n();
        // Shared tail for the first two channels; each caller adds the closing digit and quote,
        // giving urls u1 and u2.
        String g = "category_id:'1',category_name:'1',url:'u";
        // Old sits in category 2 and starts with is_recent set.
        r.realm.R(of(c("'News',stream_id:'11'," + g + "1'"), c("'Sports'," + g + "2'"), c("'Old',category_id:'2',is_recent:true")));
        PrefsStore p = new PrefsStore(RuntimeEnvironment.getApplication());
        // Saved order sets the positions: 0 add_id, 1 all_id, 2 resume_id, 3 fav_id, 4 lock_id, 5
        // "1", 6 "2".
        p.saveCategories(Stream.of("add_id all_id resume_id fav_id lock_id 1 2".split(" ")).map(i -> new CategoryModel(i, i)).toList());
        p.setCategoryPosition(k);
        p.sharedPreferences.edit().putBoolean("is_playlist", pl).commit();
        return start(LiveActivity.class, null);
    }

    static void press(RecyclerView l, int r) {
        // Zero seconds still runs the pending main-looper tasks, so the row's view holder exists.
        idle(0);
        l.findViewHolderForAdapterPosition(r).itemView.performClick();
    }

    static void idle(int s) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    @Test
    public void searchPick() throws Exception {
        LiveActivity a = open(5, false);
        // "spo" should match Sports. Picking it should clear the search box and select row 1 of
        // the two channels in category 1, with playback on and the info view visible (0).
        a.searchInput.setText("spo");
        press((RecyclerView) a.searchFragment.getView(), 0);
        assertEquals(of("", 2, 1, true, 0), of(a.searchInput.getText().toString(), a.channels.size(),
                a.channelPosition, a.playerView.playing, a.channelInfoView.getVisibility()));
        idle(4);
        a.searchFragment.listener.onChannelSelected(c("'NEWS'"));
        assertEquals(0, a.channelPosition);
        idle(4);
        assertEquals(0, a.channelInfoView.getVisibility());
        // Visibility 8 is View.GONE; the info view should still show 4 seconds after the pick and
        // be gone 2 seconds later.
        idle(2);
        assertEquals(8, a.channelInfoView.getVisibility());
        // With the playlist flag on, picking an unknown channel X should keep position 0 and not
        // start playback.
        a = open(5, true);
        a.searchInput.setText("new");
        a.searchFragment.listener.onChannelSelected(c("'X'"));
        assertEquals(of(0, false), of(a.channelPosition, a.playerView.playing));
    }

    @Test
    public void recent() throws Exception {
        LiveActivity a = open(5, false);
        ChannelRepository r = ChannelRepository.getInstance();
        press(a.channelList, 1);
        assertEquals(of(true, 0), of(r.getRecentChannels().contains("Sports"), a.categoryAdapter.selected));
        // Position 2 is resume_id. Picking News from search there should put it first in the
        // recents, ahead of Old, and select row 0.
        a = open(2, false);
        a.searchFragment.listener.onChannelSelected(c("'News',url:'u1'"));
        assertEquals(of(of("News", "Old"), 0), of(r.getRecentChannels(), a.channelAdapter.selected));
    }

    @Test
    public void programmeAndHiddenChannels() throws Exception {
        // Position 1 is all_id, so row 0 is News, whose programme lines the test expects below.
        LiveActivity a = open(1, false);
        press(a.channelList, 0);
        TextView program = (TextView) a.programFragment.getView();
        // until is given a supplier that yields null while the programme text is empty.
        String got = until(() -> program.length() > 0 ? program.getText() + "" : null);
        new PrefsStore(a).saveGroupNames(of("G"));
        new PrefsStore(a).saveGroupChannels("G", of("Sports", "Old"));
        for (int i = 0; i < 2; i++) {
            // In the second pass the category listener gets position 5 first, so the
            // hidden-channel list is opened after that change.
            if (i == 1) a.categoryAdapter.listener.onItemAction(null, 5, true);
            a.findViewById(R.id.hidden_channels).performClick();
            idle(0);
            ListView l = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.search_results).getView();
            // The row is 1 in the first pass and 0 in the second; both should be Sports and leave
            // two channels.
            l.performItemClick(null, 1 - i, 1);
            got += l.getItemAtPosition(1 - i);
            a.getSupportFragmentManager().popBackStackImmediate();
            got += a.channels.size();
        }
        press(a.channelList, 1);
        // Expected: the two programme lines for News, then "Sports" and 2 from each pass, and an
        // empty programme after row 1 is pressed.
        assertEquals("2026-12-16 06:00 Morning Bulletin\n2026-12-16 12:00 Noon Report\nSports2Sports2", got + until(() -> program.length() == 0 ? "" : null));
    }
}
