package app.callbacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.data.*;
import app.listeners.ItemActionListener;
import app.requests.*;
import app.store.HomeActivity2;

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
    io.realm.Realm realm = ChannelRepository.getInstance().realm;
    List<CategoryModel> rows = LTVApp.liveCategories = new ArrayList<>();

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

    @Before
    public void fill() throws Exception {
        server.StandInServer.start();
        realm.n();
        realm.R(Arrays.asList(json("[{name:'Alpha',category_id:'1',category_name:'Sport'},{name:'News',category_id:'1',category_name:'Sport'}]", EPGChannel[].class)));
        realm.R(List.of(json("{name:'Up'}", MovieModel.class)));
        for (String id : "add_id all_id lock_id Adult 1".split(" ")) {
            rows.add(new CategoryModel(id, id.equals("1") ? "Sport" : id));
        }
        prefs.saveCategories(rows);
    }

    @Test
    public void listModes() {
        AddGroupActivity groups = start(AddGroupActivity.class, new Intent());
        groups.groupAdapter.listener.onItemAction("g", 3, false);
        assertEquals(3, groups.focusedPosition);

        CatchUpActivity catchUp = start(CatchUpActivity.class, new Intent().putExtra("name", "News"));
        catchUp.epgAdapter.listener.onItemAction(json("{has_archive:1}", CatchUpEpg.class), 0, true);
        opened(catchUp, CatchUpPlayerActivity.class);
        catchUp.epgAdapter.listener.onItemAction(new CatchUpEpg(), 1, true);
        assertEquals(1, catchUp.focusedPosition);
        assertEquals("This program can not be play", ShadowToast.getTextOfLatestToast());

        CategoryActivity screen = start(CategoryActivity.class, new Intent());
        ItemActionListener on = screen.categoryAdapter.listener;
        on.onItemAction(null, 0, true);
        opened(screen, AddGroupActivity.class);
        on.onItemAction(rows.get(2), 2, true);
        assertEquals(screen.wordModel.getStr_no_lock_channels(), ShadowToast.getTextOfLatestToast());
        on.onItemAction(rows.get(3), 3, true);
        prefs.setLockedChannels(List.of("News"));
        on.onItemAction(rows.get(2), 2, true);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, screen.getSupportFragmentManager().getFragments().size());
        assertNull(shadowOf(screen).getNextStartedActivity());
        on.onItemAction(rows.get(4), 4, true);
        assertEquals(4, prefs.sharedPreferences.getInt("category_position", 0));
        opened(screen, LiveChannelMobileActivity.class);
    }

    @Test
    public void searchFromLiveAndNot() {
        for (boolean m3u : new boolean[] {false, true}) {
            prefs.sharedPreferences.edit().putBoolean("is_playlist", m3u).putInt("category_position", 0).commit();
            SearchActivity search = start(SearchActivity.class, new Intent().putExtra("from_live", m3u));
            search.channelAdapter.listener.onItemAction(json(m3u ? "{name:'News',category_name:'SPORT'}" : "{name:'News',category_id:'1'}", EPGChannel.class), 0, true);
            assertEquals(4, prefs.sharedPreferences.getInt("category_position", 0));
            assertEquals(1, prefs.sharedPreferences.getInt("channel_position", 0));
            Intent out = m3u ? shadowOf(search).getResultIntent() : opened(search, LiveMobileActivity.class);
            assertEquals(m3u ? "from_search" : null, out.getStringExtra("is_changed"));
        }
        assertEquals(List.of("News"), ChannelRepository.getInstance().getRecentChannels());
    }

    @Test
    public void homeResultAndStoreCallbacks() {
        MovieInfoActivity info = start(MovieInfoActivity.class, new Intent().putExtra("name", "Up"));
        info.findViewById(R.id.favorite_button).performClick();
        assertEquals("[\"Up\"]", prefs.sharedPreferences.getString("movie_favorites", ""));
        Robolectric.buildActivity(MovieMobilePlayer.class, new Intent().putExtra("name", "Up")).setup().stop();
        assertEquals("Up", prefs.getRecentMovies().get(0).getName());

        HomeActivity2 home = start(HomeActivity2.class, new Intent());
        home.findViewById(R.id.live).performClick();
        Intent live = opened(home, LiveMobileActivity.class);
        realm.n();
        shadowOf(home).receiveResult(live, -1, null);
        assertEquals('2', home.summary.getText().charAt(0));
        shadowOf(home).receiveResult(live, -1, new Intent());
        assertEquals('0', home.summary.getText().charAt(0));

        ChangePlaylistActivity lists = start(ChangePlaylistActivity.class, new Intent());
        lists.selectedIndex = 2;
        new MultiCallback(lists, 0).clearSelection();
        assertEquals(-1, lists.selectedIndex);
    }

    @Test
    public void responses() throws Exception {
        SeriesActivity series = start(SeriesActivity.class, new Intent());
        new MultiCallback(series, 0).onSubtitleResponse(new JSONObject("{token:'t'}"));
        new MultiCallback(series, 0).onSubtitleResponse(null);
        assertEquals("t", prefs.getSubtitleUser().getToken());

        List<Object> got = new ArrayList<>();
        SubtitleRequest request = new SubtitleRequest(series);
        request.listener = json -> {
            got.add(json);
            if (json != null) throw new IllegalStateException();
        };
        new MultiCallback(request, 0).onResponse(new JSONObject());
        new MultiCallback(request, 0).onErrorResponse(null);
        RequestHelper helper = new RequestHelper(series, 10);
        helper.tag = 4;
        helper.listener = (result, tag) -> got.add(result + " " + tag);
        new MultiCallback(helper, 10).onErrorResponse(null);
        assertEquals("[{}, null, null, null 4]", got.toString());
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
