package app.callbacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.data.*;
import app.listeners.ItemActionListener;
import app.requests.*;
import app.store.HomeActivity2;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.*;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;

import java.lang.reflect.Proxy;
import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
    ChannelRepository store = ChannelRepository.getInstance();

    static <T> T json(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    int pos(String key) {
        return prefs.sharedPreferences.getInt(key, 0);
    }

    @Before
    public void fill() throws Exception {
        server.StandInServer.start();
        store.realm.n();
        store.realm.R(Arrays.asList(json("{name:'Alpha',category_id:'1',category_name:'Sport',stream_id:'7'}", EPGChannel.class),
                json("{name:'News',category_id:'1',category_name:'Sport'}", EPGChannel.class), json("{name:'Up',url:'u'}", MovieModel.class)));
        LTVApp.liveCategories = new ArrayList<>();
        for (String id : "add_id all_id lock_id Adult 1".split(" ")) {
            LTVApp.liveCategories.add(new CategoryModel(id, id.equals("1") ? "Sport" : id));
        }
        prefs.saveCategories(LTVApp.liveCategories);
    }

    @Test
    public void listModes() {
        AddGroupActivity groups = start(AddGroupActivity.class, new Intent());
        groups.groupAdapter.listener.onItemAction("g", 3, false);
        assertEquals(3, groups.focusedPosition);

        CatchUpActivity catchUp = start(CatchUpActivity.class, new Intent().putExtra("name", "Alpha"));
        catchUp.epgList = Arrays.asList(json("[{has_archive:1},{}]", CatchUpEpg[].class));
        catchUp.epgAdapter.listener.onItemAction(catchUp.epgList.get(0), 0, true);
        assertEquals("7", opened(catchUp, CatchUpPlayerActivity.class).getStringExtra("stream_id"));
        catchUp.epgAdapter.listener.onItemAction(catchUp.epgList.get(1), 1, true);
        assertEquals("This program can not be play", ShadowToast.getTextOfLatestToast());
        assertEquals(1, catchUp.focusedPosition);

        CategoryActivity screen = start(CategoryActivity.class, new Intent());
        ItemActionListener on = screen.categoryAdapter.listener;
        List<CategoryModel> rows = LTVApp.liveCategories;
        on.onItemAction(rows.get(0), 0, true);
        opened(screen, AddGroupActivity.class);
        on.onItemAction(rows.get(2), 2, true);
        assertEquals(screen.wordModel.getStr_no_lock_channels(), ShadowToast.getTextOfLatestToast());
        on.onItemAction(rows.get(3), 3, true);
        prefs.setLockedChannels(List.of("News"));
        on.onItemAction(rows.get(2), 2, true);
        on.onItemAction(rows.get(4), 4, false);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, screen.getSupportFragmentManager().getFragments().size());
        assertEquals(4, screen.focusedPosition);
        assertNull(shadowOf(screen).getNextStartedActivity());
        on.onItemAction(rows.get(4), 4, true);
        assertEquals(4, pos("category_position"));
        opened(screen, LiveChannelMobileActivity.class);
    }

    @Test
    public void searchFromLiveAndNot() {
        LiveActivity live = start(LiveActivity.class, new Intent());
        live.findViewById(R.id.search).performClick();
        for (boolean playlist : new boolean[] {false, true}) {
            prefs.sharedPreferences.edit().putBoolean("is_playlist", playlist).putInt("category_position", 0).commit();
            SearchActivity search = start(SearchActivity.class, playlist ? opened(live, SearchActivity.class) : new Intent());
            EPGChannel picked = json(playlist ? "{name:'News',category_name:'SPORT'}" : "{name:'News',category_id:'1'}", EPGChannel.class);
            search.channelAdapter.listener.onItemAction(picked, 0, false);
            assertEquals(0, pos("category_position"));
            search.channelAdapter.listener.onItemAction(picked, 0, true);
            assertEquals(4, pos("category_position"));
            assertEquals(1, pos("channel_position"));
            if (playlist) {
                assertEquals("from_search", shadowOf(search).getResultIntent().getStringExtra("is_changed"));
            } else {
                opened(search, LiveMobileActivity.class);
            }
        }
        assertEquals(List.of("News"), store.getRecentChannels());
    }

    @Test
    public void homeResultAndPlaylistPrompt() throws Exception {
        HomeActivity2 home = start(HomeActivity2.class, new Intent());
        home.findViewById(R.id.live).performClick();
        Intent live = opened(home, LiveMobileActivity.class);
        store.realm.n();
        shadowOf(home).receiveResult(live, -1, null);
        assertTrue(home.summary.getText().toString().startsWith("2 "));
        shadowOf(home).receiveResult(live, -1, new Intent());
        assertTrue(home.summary.getText().toString().startsWith("0 "));

        ChangePlaylistActivity screen = start(ChangePlaylistActivity.class, new Intent());
        screen.onResult(new JSONObject("{playlists:[{name:'One'}]}"), 200);
        ((ListView) screen.findViewById(R.id.playlist_list)).performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, screen.selectedIndex);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        assertEquals(-1, screen.selectedIndex);
    }

    @Test
    public void storeDoneAndResponses() throws Exception {
        MovieInfoActivity info = start(MovieInfoActivity.class, new Intent().putExtra("name", "Up"));
        info.findViewById(R.id.favorite_button).performClick();
        assertTrue(prefs.sharedPreferences.getString("movie_favorites", "").contains("Up"));
        info.findViewById(R.id.play_button).performClick();
        Robolectric.buildActivity(MovieMobilePlayer.class, opened(info, MovieMobilePlayer.class)).setup().stop();
        assertEquals("Up", prefs.getRecentMovies().get(0).getName());

        SeriesActivity series = start(SeriesActivity.class, new Intent());
        for (int i = 0; i < 100 && prefs.getSubtitleUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        String token = prefs.getSubtitleUser().getToken();
        new MultiCallback(series, 0).onSubtitleResponse(null);
        assertEquals(token, prefs.getSubtitleUser().getToken());

        List<Object> got = new ArrayList<>();
        SubtitleRequest request = new SubtitleRequest(series);
        request.listener = json -> {
            got.add(json);
            if (json != null) throw new IllegalStateException();
        };
        JSONObject reply = new JSONObject();
        new MultiCallback(request, 0).onResponse(reply);
        new MultiCallback(request, 0).onErrorResponse(new VolleyError());
        RequestHelper helper = new RequestHelper(series, 10);
        helper.tag = 4;
        helper.listener = (result, tag) -> got.add(result + " " + tag);
        new MultiCallback(helper, 10).onErrorResponse(new VolleyError());
        assertEquals(Arrays.asList(reply, null, null, "null 4"), got);
    }

    @Test
    public void playerPieces() {
        assertEquals(1, new MultiCallback(new v2.g0_2("a"), 0).d(new p3.n_2("c", "a")));
        assertEquals(0, new MultiCallback(new v2.g0_2("b"), 0).d(new p3.n_2("c", "a")));
        w4.m_2 frames = new w4.m_2();
        new MultiCallback(frames, 0).g(ShadowDisplay.getDefaultDisplay());
        assertEquals("16666666 13333332", frames.k + " " + frames.l);
        new MultiCallback(frames, 0).g(null);
        assertEquals("-9223372036854775807 -9223372036854775807", frames.k + " " + frames.l);

        List<Object> got = new ArrayList<>();
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {v2.e1_2.c_2.class, w2.b_2.class},
                (proxy, method, args) -> got.addAll(Arrays.asList(method.getName(), args == null ? null : args[0])));
        v2.a0_2 player = new v2.a0_2();
        Object[] on = {new x2.d(0, 0, 0, 0, 0), r4.l_2.a, new v2.m0_2("t"), player, new h4.c_2(), new w4.s_2(), null};
        for (int mode = 13; mode <= 19; mode++) {
            new MultiCallback(on[mode - 13], mode).invoke(listener);
        }
        assertEquals(Arrays.asList("S", on[0], "h0", on[1], "J", on[2], "m0", player.N, "z", on[4], "e", on[5], "I0", null), got);
    }
}
