package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ChannelRepository;
import app.data.PrefsStore;

import com.google.gson.Gson;
import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;

import io.realm.Realm;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveListenerTest {
    static EPGChannel channel(String json) {
        return new Gson().fromJson(json, EPGChannel.class);
    }

    /** Fills the store and the live categories, and opens the live screen at a category. */
    static LiveActivity open(int category, boolean playlist) {
        Realm realm = ChannelRepository.getInstance().realm;
        realm.n();
        realm.R(Arrays.asList(channel("{name:'News',category_id:'1',category_name:'One',url:'u1'}"),
                channel("{name:'Sports',category_id:'1',category_name:'One',url:'u2'}"),
                channel("{name:'Old',category_id:'2',category_name:'Two',is_recent:true}")));
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(context);
        prefs.saveCategories(Arrays.asList(new CategoryModel("add_id", "Add"), new CategoryModel("all_id", "All"),
                new CategoryModel("resume_id", "Recent"), new CategoryModel("fav_id", "Fav"), new CategoryModel("lock_id", "Lock"),
                new CategoryModel("1", "One"), new CategoryModel("2", "Two")));
        prefs.setCategoryPosition(category);
        prefs.sharedPreferences.edit().putBoolean("is_playlist", playlist).commit();
        return Robolectric.buildActivity(LiveActivity.class).setup().get();
    }

    static void press(RecyclerView list, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void searchPickReloadsCategoryAndSelectsByName() {
        LiveActivity activity = open(5, false);
        activity.searchInput.setText("spo");
        assertEquals(1, activity.channels.size());
        press((RecyclerView) activity.searchFragment.getView(), 0);
        assertEquals("", activity.searchInput.getText().toString());
        assertEquals(2, activity.channels.size());
        assertEquals(1, activity.channelPosition);
        assertEquals("u2", activity.playerView.media.id);
        assertTrue(activity.playerView.playing);
        assertEquals(View.VISIBLE, activity.channelInfoView.getVisibility());
        // A second pick before the timeout keeps the panel for a full timeout from then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.searchFragment.listener.onChannelSelected(channel("{name:'NEWS'}"));
        assertEquals(0, activity.channelPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.channelInfoView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.channelInfoView.getVisibility());

        activity = open(5, true);
        activity.searchInput.setText("new");
        activity.searchFragment.listener.onChannelSelected(channel("{name:'Elsewhere'}"));
        assertEquals(0, activity.channelPosition);
        assertEquals("Elsewhere", activity.currentChannel.getName());
        assertFalse(activity.playerView.playing);
    }

    @Test
    public void recentListChangesInsideAndOutsideResumeCategory() {
        LiveActivity activity = open(5, false);
        press(activity.channelList, 1);
        assertTrue(ChannelRepository.getInstance().getRecentChannels().contains("Sports"));
        assertEquals(0, activity.categoryAdapter.selected);
        assertEquals(1, activity.channelAdapter.selected);

        activity = open(2, false);
        activity.searchFragment.listener.onChannelSelected(channel("{name:'News',url:'u1'}"));
        assertEquals(Arrays.asList("News", "Old"), ChannelRepository.getInstance().getRecentChannels());
        assertEquals(2, activity.channelAdapter.getItemCount());
        assertEquals(0, activity.channelPosition);
        assertEquals(0, activity.channelAdapter.selected);
    }
}
