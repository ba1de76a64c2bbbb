package app.callbacks;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import app.data.*;
import app.requests.*;
import app.store.HomeActivity2;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.*;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    PrefsStore prefs = new PrefsStore(LTVApp.instance);
    /**
     * Categories in saved order; tests insert into it and save it again to change what the screens
     * list.
     */
    List<CategoryModel> rows = new ArrayList<>();

    static Intent opened(Activity from, Class<?> screen) {
        var i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    int pos(String key) { return prefs.sharedPreferences.getInt(key, 0); }

    @Before
    public void fill() throws Exception {
        server.StandInServer.start();
        var realm = ChannelRepository.getInstance().realm;
        realm.n();
        realm.R(Arrays.asList(json("[{name:'Alpha',category_id:'1',category_name:'1'},{name:'Up',category_id:'1',category_name:'1'}]", EPGChannel[].class)));
        realm.R(List.of(json("{name:'Up'}", MovieModel.class)));
        for (String id : "add_id all_id lock_id Adult 1".split(" ")) rows.add(new CategoryModel(id, id));
        prefs.saveCategories(rows);
    }

    @Test
    public void listModes() {
        var g = start(AddGroupActivity.class, "Up");
        // Group position 3 should become the focused position shown in the check below.
        g.groupAdapter.listener.onItemAction("g", 3, false);
        var c = start(CatchUpActivity.class, "Up");
        // An entry with has_archive 1 should open the catch-up player, and one without it should
        // show the "can not be play" toast.
        c.epgAdapter.listener.onItemAction(json("{has_archive:1}", CatchUpEpg.class), 0, true);
        opened(c, CatchUpPlayerActivity.class);
        c.epgAdapter.listener.onItemAction(new CatchUpEpg(), 1, true);
        assertEquals("3 1 This program can not be play", g.focusedPosition + " " + c.focusedPosition + " " + getTextOfLatestToast());
        var screen = start(CategoryActivity.class, "Up");
        var on = screen.categoryAdapter.listener;
        // Row 0, add_id, should open the group editor; its intent is kept for the result sent at
        // the end.
        on.onItemAction(null, 0, true);
        var added = opened(screen, AddGroupActivity.class);
        // Row 2 is lock_id; with no channels locked it should only show str_no_lock_channels.
        on.onItemAction(rows.get(2), 2, true);
        assertEquals(screen.wordModel.getStr_no_lock_channels(), getTextOfLatestToast());
        on.onItemAction(rows.get(3), 3, true);
        prefs.setLockedChannels(List.of("Up"));
        // With Up locked, the same row should add a fragment, making two, and start no screen.
        on.onItemAction(rows.get(2), 2, true);
        shadowOf(getMainLooper()).idle();
        assertEquals("2 null", screen.getSupportFragmentManager().getFragments().size() + " " + shadowOf(screen).getNextStartedActivity());
        // Row 4, category 1, should open the mobile live screen and store 4 as category_position.
        on.onItemAction(rows.get(4), 4, true);
        opened(screen, LiveChannelMobileActivity.class);
        assertEquals(4, pos("category_position"));
        // With category 1 protected, the same tap should ask for the PIN: "1" starts nothing, and
        // "0000" opens the screen.
        settings.ProtectedCategories.lockedLiveIds.add("1");
        on.onItemAction(rows.get(4), 4, true);
        shadowOf(getMainLooper()).idle();
        var lock = screen.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        pin(lock, "1");
        assertNull(shadowOf(screen).getNextStartedActivity());
        pin(lock, "0000");
        opened(screen, LiveChannelMobileActivity.class);
        settings.ProtectedCategories.lockedLiveIds.clear();
        // After Kids is inserted at index 2 and an add_group result is sent, the screen should
        // list Kids at row 2.
        rows.add(2, new CategoryModel("6000", "Kids"));
        prefs.saveCategories(rows);
        shadowOf(screen).receiveResult(added, -1, new Intent().putExtra("is_changed", "add_group"));
        assertEquals("Kids", ((CategoryModel) screen.categoryAdapter.items.get(2)).getName());
    }

    @Test
    public void searchFromLiveAndNot() {
        // The live list is copied before Kids is inserted. In the saved list category 1 then sits
        // at index 5, which is the category_position both passes expect, and Up is channel 1
        // within it.
        LTVApp.liveCategories = new ArrayList<>(rows);
        rows.add(2, new CategoryModel("6000", "Kids"));
        prefs.saveCategories(rows);
        // The first pass matches by category_id and opens the live screen. The playlist pass
        // matches by category_name and returns a "from_search" result to the live screen instead.
        for (boolean m3u : new boolean[]{false, true}) {
            prefs.sharedPreferences.edit().putBoolean("is_playlist", m3u).putInt("category_position", 0).commit();
            var s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("from_live", m3u)).setup().get();
            s.channelAdapter.listener.onItemAction(json(m3u ? "{name:'Up',category_name:'1'}" : "{name:'Up',category_id:'1'}", EPGChannel.class), 0, true);
            var out = m3u ? shadowOf(s).getResultIntent() : opened(s, LiveMobileActivity.class);
            assertEquals("5 1 " + (m3u ? "from_search" : null), pos("category_position") + " " + pos("channel_position") + " " + out.getStringExtra("is_changed"));
            var live = Robolectric.buildActivity(LiveMobileActivity.class, m3u ? new Intent() : out).setup();
            if (m3u) live.get().openSearch(null);
            if (m3u) shadowOf(live.get()).receiveResult(opened(live.get(), SearchActivity.class), -1, out);
            shadowOf(getMainLooper()).idle();
            assertEquals("Up", live.get().currentChannel.getName());
        }
        // Both picks should leave a single recent entry, Up.
        assertEquals(List.of("Up"), ChannelRepository.getInstance().getRecentChannels());
    }

    @Test
    public void homeResultAndStoreCallbacks() {
        // Favouriting on the movie info screen and stopping the player should store ["Up"] and
        // make Up the first recent movie.
        start(MovieInfoActivity.class, "Up").findViewById(R.id.favorite_button).performClick();
        Robolectric.buildActivity(MovieMobilePlayer.class, new Intent().putExtra("name", "Up")).setup().stop();
        assertEquals("[\"Up\"] Up", prefs.sharedPreferences.getString("movie_favorites", "") + " " + prefs.getRecentMovies().get(0).getName());
        var home = start(HomeActivity2.class, "Up");
        home.findViewById(R.id.live).performClick();
        var live = opened(home, LiveMobileActivity.class);
        // The home summary is read after two results, the first with a null intent; the expected
        // first characters are 2 and then 0.
        ChannelRepository.getInstance().realm.n();
        shadowOf(home).receiveResult(live, -1, null);
        String got = home.summary.getText().subSequence(0, 1) + " ";
        shadowOf(home).receiveResult(live, -1, new Intent());
        var lists = start(ChangePlaylistActivity.class, "Up");
        lists.selectedIndex = 2;
        // clearSelection should reset selectedIndex from 2 to -1.
        new MultiCallback(lists, 0).clearSelection();
        assertEquals("2 0 -1", got + home.summary.getText().charAt(0) + " " + lists.selectedIndex);
    }

    @Test
    public void responses() throws Exception {
        var series = start(SeriesActivity.class, "Up");
        var user = new MultiCallback(series, 0);
        // The token "t" should be stored, and the null response that follows should leave it in
        // place.
        user.onSubtitleResponse(new JSONObject("{token:'t'}"));
        user.onSubtitleResponse(null);
        List<Object> got = new ArrayList<>(List.of(prefs.getSubtitleUser().getToken()));
        var r = new SubtitleRequest(series);
        r.listener = j -> {
            got.add(j);
            // The listener records each value and throws on a non-null one; the test continuing
            // shows the throw does not leave onResponse.
            if (j != null) throw new IllegalStateException();
        };
        new MultiCallback(r, 0).onResponse(new JSONObject());
        new MultiCallback(r, 0).onErrorResponse(null);
        var helper = new RequestHelper(series, 10);
        helper.tag = 4;
        helper.listener = (json, tag) -> got.add(json + " " + tag);
        // The helper's listener should get a null json together with tag 4, recorded as "null 4".
        new MultiCallback(helper, 10).onErrorResponse(null);
        assertEquals("[t, {}, null, null, null 4]", got.toString());
    }

    @Test
    public void playerPieces() {
        var codec = new p3.n_2("c", "a");
        var frames = new w4.m_2();
        new MultiCallback(frames, 0).g(ShadowDisplay.getDefaultDisplay());
        // v2.g0_2 built with "a" and then "b" should give 1 and 0 against the codec built with "c"
        // and "a".
        String got = new MultiCallback(new v2.g0_2("a"), 0).d(codec) + " " + new MultiCallback(new v2.g0_2("b"), 0).d(codec) + " " + frames.k + " " + frames.l;
        new MultiCallback(frames, 0).g(null);
        // The frames values are read once after the call with the default display and once after
        // the call with null.
        assertEquals("1 0 16666666 13333332 -9223372036854775807 -9223372036854775807", got + " " + frames.k + " " + frames.l);
    }
}
