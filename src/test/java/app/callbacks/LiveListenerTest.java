package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ChannelRepository;
import app.data.PrefsStore;

import com.google.gson.Gson;
import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    static LiveActivity open(int category, boolean playlist) {
        ChannelRepository.getInstance().realm.n();
        ChannelRepository.getInstance().realm.R(Arrays.asList(channel("{name:'News',category_id:'1',category_name:'1',url:'u1'}"),
                channel("{name:'Sports',category_id:'1',category_name:'1',url:'u2'}"), channel("{name:'Old',category_id:'2',is_recent:true}")));
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        List<CategoryModel> categories = new ArrayList<>();
        for (String id : "add_id all_id resume_id fav_id lock_id 1 2".split(" ")) {
            categories.add(new CategoryModel(id, id));
        }
        prefs.saveCategories(categories);
        prefs.setCategoryPosition(category);
        prefs.sharedPreferences.edit().putBoolean("is_playlist", playlist).commit();
        return Robolectric.buildActivity(LiveActivity.class).setup().get();
    }

    static void press(RecyclerView list, int row) {
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void searchPickReloadsCategoryAndSelectsByName() {
        LiveActivity activity = open(5, false);
        activity.searchInput.setText("spo");
        press((RecyclerView) activity.searchFragment.getView(), 0);
        assertEquals("", activity.searchInput.getText().toString());
        assertEquals(2, activity.channels.size());
        assertEquals(1, activity.channelPosition);
        assertTrue(activity.playerView.playing);
        assertEquals(View.VISIBLE, activity.channelInfoView.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.searchFragment.listener.onChannelSelected(channel("{name:'NEWS'}"));
        assertEquals(0, activity.channelPosition);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.channelInfoView.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.channelInfoView.getVisibility());

        activity = open(5, true);
        activity.searchInput.setText("new");
        activity.searchFragment.listener.onChannelSelected(channel("{name:'Elsewhere'}"));
        assertEquals(0, activity.channelPosition);
        assertFalse(activity.playerView.playing);
    }

    @Test
    public void recentListChangesInsideAndOutsideResumeCategory() {
        LiveActivity activity = open(5, false);
        press(activity.channelList, 1);
        assertTrue(ChannelRepository.getInstance().getRecentChannels().contains("Sports"));
        assertEquals(0, activity.categoryAdapter.selected);

        activity = open(2, false);
        activity.searchFragment.listener.onChannelSelected(channel("{name:'News',url:'u1'}"));
        assertEquals(Arrays.asList("News", "Old"), ChannelRepository.getInstance().getRecentChannels());
        assertEquals(0, activity.channelAdapter.selected);
    }
}
