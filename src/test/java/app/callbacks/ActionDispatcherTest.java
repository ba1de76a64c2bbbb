package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.ChannelRepository;
import app.data.PrefsStore;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.activities.mobile.LiveChannelMobileActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    static String stored(String key) {
        return new PrefsStore(RuntimeEnvironment.getApplication()).sharedPreferences.getString(key, null);
    }

    @Test
    public void favouriteToggleInsideAndOutsideFavourites() {
        LiveActivity activity = LiveListenerTest.open(5, false);
        LiveListenerTest.press(activity.channelList, 0);
        activity.findViewById(R.id.favorite).performClick();
        assertTrue(activity.currentChannel.is_favorite());
        assertEquals("[\"News\"]", stored("live_favorites"));

        activity = LiveListenerTest.open(3, false);
        ChannelRepository.getInstance().setFavorite("News", true, 0, () -> { });
        activity.channelAdapter.refresh();
        LiveListenerTest.press(activity.channelList, 0);
        activity.findViewById(R.id.favorite).performClick();
        assertEquals(0, activity.channelAdapter.getItemCount());
        assertEquals("[]", stored("live_favorites"));
    }

    @Test
    public void lockToggleOnMobileInsideAndOutsideLocked() {
        LiveListenerTest.open(5, false).finish();
        LiveChannelMobileActivity activity = Robolectric.buildActivity(LiveChannelMobileActivity.class).setup().get();
        LiveListenerTest.press(activity.findViewById(R.id.channel_list), 1);
        activity.findViewById(R.id.lock).performClick();
        assertEquals(2, activity.channels.size());
        assertEquals("[\"Sports\"]", stored("locked_channels"));

        new PrefsStore(activity).setCategoryPosition(4);
        activity = Robolectric.buildActivity(LiveChannelMobileActivity.class).setup().get();
        LiveListenerTest.press(activity.findViewById(R.id.channel_list), 0);
        activity.findViewById(R.id.lock).performClick();
        assertEquals(0, activity.channelAdapter.getItemCount());
        assertEquals("[]", stored("locked_channels"));
    }

    @Test
    public void invokeForwardsEventsByKind() {
        List<Object> seen = new ArrayList<>();
        v2.e1_2.c_2 listener = new v2.e1_2.c_2() {
            public void X(boolean play, int reason) {
                seen.add(play + ":" + reason);
            }

            public void U(v2.l0_2 item, int reason) {
                seen.add(item.id + ":" + reason);
            }
        };
        v2.c1_2 state = new v2.c1_2();
        state.l = true;
        new ActionDispatcher(state, 4, 5).invoke(listener);
        new ActionDispatcher(v2.l0_2.q, 2, 6).invoke(listener);
        w2.b_2.a_2 time = new w2.b_2.a_2();
        new ActionDispatcher(time, 3, 9).invoke(new w2.b_2() {
            public void e0(w2.b_2.a_2 t, int state) {
                seen.add((t == time) + ":" + state);
            }
        });
        assertEquals(List.of("true:4", ":2", "true:3"), seen);
    }
}
