package app.ui.listeners;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.view.inputmethod.InputContentInfo;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.*;
import androidx.fragment.app.*;

import app.data.*;
import app.listeners.ItemActionListener;

import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.LiveMobileActivity;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;

import fragments.*;

import java.util.*;

import network.RequestHandler;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import settings.ProtectedCategories;

@RunWith(RobolectricTestRunner.class)
public class CallbackRouterTest implements RequestHandler.Callback, v2.e1_2.c_2 {
    static final String LOCK = "fragment_lock", CHANNEL_LOCK = "fragment_channel_lock";
    final List<Object> seen = new ArrayList<>();

    public void onResult(JSONObject json, int code) {
        seen.add(json == null ? code : json.optString("mac_address"));
        if (json != null) {
            throw new IllegalStateException();
        }
    }

    public void onFailure(Object error) {
        seen.add(error);
    }

    public void J(v2.m0_2 metadata) {
        seen.add(metadata.title);
    }

    public void F(v2.m_2 device) {
        seen.add(device);
    }

    public void R(v2.e1_2.b_2 events) {
        seen.add(events.flags);
    }

    static <T> T of(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    static <T extends FragmentActivity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent().putExtra("name", "Up")).setup().get();
    }

    static boolean shown(FragmentActivity activity, String tag) {
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    static void pin(FragmentActivity activity, String tag, String code) {
        shown(activity, tag);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown(activity, tag);
    }

    static String started(android.app.Activity activity, String extra) {
        return shadowOf(activity).getNextStartedActivity().getStringExtra(extra);
    }

    @Before
    public void fill() {
        ChannelRepository.getInstance().realm.n();
        ChannelRepository.getInstance().realm.R(List.of(of("{name:'News',category_id:'1'}", EPGChannel.class),
                of("{name:'Sports',category_id:'1'}", EPGChannel.class), of("{name:'Old',category_id:'2'}", EPGChannel.class),
                of("{name:'Up',category_id:'7'}", MovieModel.class), of("{name:'Toy',category_id:'8'}", MovieModel.class)));
        List<CategoryModel> live = new ArrayList<>();
        for (String id : "add_id all_id resume_id fav_id lock_id 1 2".split(" ")) {
            live.add(new CategoryModel(id, id));
        }
        new PrefsStore(LTVApp.instance).saveCategories(live);
        new PrefsStore(LTVApp.instance).setCategoryPosition(5);
        LTVApp.movieCategories = new ArrayList<>(List.of(new CategoryModel("all_id", "All"), new CategoryModel("7", "Drama"), new CategoryModel("8", "Kids")));
        ProtectedCategories.lockedLiveIds.clear();
        ProtectedCategories.lockedMovieIds.clear();
        ProtectedCategories.lockedMovieIds.add("8");
    }

    @Test
    public void movieCategoriesCastAndSearch() {
        MovieActivity movies = open(MovieActivity.class);
        ItemActionListener l = movies.categoryAdapter.listener;
        l.onItemAction(LTVApp.movieCategories.get(1), 1, true);
        l.onItemAction(LTVApp.movieCategories.get(2), 2, false);
        assertEquals("2 Drama(1) 0", movies.focusedCategory + " " + movies.categoryTitle.getText() + " " + movies.movieGrid.getSelectedPosition());
        for (int i = 0; i < 3; i++) {
            l.onItemAction(LTVApp.movieCategories.get(2), 2, true);
            // A second press closes the open PIN dialog, a third opens it again.
            assertEquals(i != 1, shown(movies, LOCK));
        }
        pin(movies, LOCK, "1234");
        assertEquals(1, movies.currentCategory);
        pin(movies, LOCK, "0000");
        assertEquals("Kids(1)", movies.categoryTitle.getText().toString());

        MovieInfoActivity info = open(MovieInfoActivity.class);
        info.castAdapter.listener.onItemAction(of("{id:0}", CastModel.class), 0, true);
        info.castAdapter.listener.onItemAction(of("{id:3}", CastModel.class), 0, true);
        assertEquals(3, shadowOf(info).peekNextStartedActivity().getIntExtra("person_id", 0));
        assertEquals("Up", started(info, "name"));
        assertNull(shadowOf(info).getNextStartedActivity());

        SearchActivity search = open(SearchActivity.class);
        l = search.movieAdapter.listener;
        l.onItemAction(of("{name:'Up',category_id:'7'}", MovieModel.class), 0, true);
        assertEquals("Drama", started(search, "category_name"));
        l.onItemAction(of("{name:'Toy',category_id:'8'}", MovieModel.class), 0, true);
        pin(search, LOCK, "0000");
        assertEquals("Toy", started(search, "name"));
        search.preferences.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        l.onItemAction(of("{name:'Up',category_name:'adult'}", MovieModel.class), 0, true);
        assertTrue(shown(search, LOCK));
    }

    @Test
    public void liveMobileCategories() {
        PrefsStore prefs = new PrefsStore(LTVApp.instance);
        prefs.saveGroupNames(List.of("G"));
        prefs.saveGroupChannels("G", List.of("Sports"));
        LiveMobileActivity live = open(LiveMobileActivity.class);
        ItemActionListener l = live.categoryAdapter.listener;
        live.categoryPosition = 2;
        live.currentChannel = of("{name:'News'}", EPGChannel.class);
        l.onItemAction(null, 0, true);
        assertEquals(AddGroupActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("News"), ChannelRepository.getInstance().getRecentChannels());
        l.onItemAction(live.categories.get(5), 5, true);
        assertEquals("6 \u2022 Group : 1 Sports", live.groupTitle + " " + live.channels.get(0).getName());
        l.onItemAction(live.categories.get(6), 6, true);
        assertEquals("Old", live.channels.get(0).getName());
        l.onItemAction(live.categories.get(4), 4, true);
        assertEquals(4, live.categoryPosition);
        live.categoryPosition = 1;
        prefs.setLockedChannels(List.of("News"));
        ProtectedCategories.lockedLiveIds.add("2");
        for (int row : new int[]{4, 6}) {
            l.onItemAction(live.categories.get(row), row, true);
            pin(live, LOCK, "0000");
            assertEquals(row, live.categoryPosition);
        }
    }

    static ItemActionListener list(LiveChannelActivity live, int mode) {
        live.findViewById(R.id.channel_name).performClick();
        shown(live, "");
        ChannelListDialog list = (ChannelListDialog) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_list");
        list.mode = mode;
        return list.adapter.listener;
    }

    @Test
    public void channelPickAndLockCheck() {
        LiveChannelActivity live = open(LiveChannelActivity.class);
        live.searchEdit.setText("spo");
        live.channelAdapter.listener.onItemAction(live.channels.get(0), 0, true);
        assertEquals("1  2 8 true", live.channelPosition + " " + live.searchEdit.getText() + " " + live.channels.size() + " "
                + live.channelGrid.getVisibility() + " " + live.playerView.playing);
        live.channelAdapter.listener.onItemAction(of("{name:'Zed'}", EPGChannel.class), 0, true);
        assertEquals(0, live.channelPosition);

        ProtectedCategories.lockedLiveIds.add("1");
        ItemActionListener l = list(live, 2);
        l.onItemAction(live.channels.get(1), 1, false);
        assertEquals("Zed", live.currentChannel.getName());
        for (int i = 0; i < 3; i++) {
            l.onItemAction(live.channels.get(1), 1, true);
            assertEquals(i != 1, shown(live, CHANNEL_LOCK));
        }
        pin(live, CHANNEL_LOCK, "0000");
        assertEquals("Sports", live.currentChannel.getName());
        assertFalse(shown(live, "fragment_channel_list"));
        list(live, 2).onItemAction(of("{name:'Old',category_id:'2'}", EPGChannel.class), 0, true);
        assertEquals("Old", live.currentChannel.getName());
        list(live, 4).onItemAction(of("{name:'News',is_locked:true}", EPGChannel.class), 0, true);
        assertEquals("News", live.currentChannel.getName());
        live.preferences.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        list(live, 2).onItemAction(of("{name:'Old',category_name:'adult'}", EPGChannel.class), 0, true);
        assertTrue(shown(live, CHANNEL_LOCK));
    }

    @Test
    public void fragmentsPlayerRequestsAndLibraryPieces() throws Exception {
        FragmentActivity host = open(AppCompatActivity.class);
        ChannelSelectionFragment selection = new ChannelSelectionFragment();
        selection.channels = ChannelRepository.getInstance().getChannels(new CategoryModel("1", ""), "", false, 0);
        selection.hiddenNames.addAll(List.of("Sports", "Sports"));
        ProgramFragment program = new ProgramFragment();
        program.currentProgram = "Evening";
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, selection).add(android.R.id.content, program).commitNow();
        for (int row : new int[]{1, 0, 1}) {
            ((ListView) selection.getView()).performItemClick(null, row, row);
        }
        assertEquals(List.of("News", "Sports"), selection.hiddenNames);
        new CallbackRouter(program, 0).onContentChanged();
        assertEquals("Evening", ((TextView) program.getView()).getText().toString());

        var player = Robolectric.buildActivity(MoviePlayerActivity.class, new Intent().putExtra("name", "Up")).setup();
        assertEquals(0, player.get().moviesAdapter.items.size());
        assertEquals("Up", player.pause().stop().get().moviesAdapter.items.get(0).getName());

        RequestHandler handler = new RequestHandler(host);
        handler.callback = this;
        String url = server.StandInServer.start();
        handler.get(url + "/portal/device?mac=AB");
        handler.get(url + "/nowhere");
        for (int i = 0; i < 100 && seen.size() < 3; i++) {
            Thread.sleep(50);
            shown(host, "");
        }
        // The first result throws, so the router hands on null.
        assertTrue(seen.containsAll(Arrays.asList("AB", 1000, null)));

        seen.clear();
        v2.a0_2 media = new v2.a0_2();
        media.O = new v2.m0_2("T");
        v2.m_2 device = new v2.m_2();
        new CallbackRouter(new v2.a0_2.b_2(media), 15).invoke(this);
        new CallbackRouter(device, 0).invoke(this);
        v4.j_2 flags = new v4.j_2();
        new CallbackRouter(null, 0).d(this, flags);
        assertEquals(List.of("T", device, flags), seen);
        assertEquals(2000, new CallbackRouter(new d3.p_2(1000), 0).a(2000000));
        i4.c_2 decoder = new i4.c_2();
        i4.c_2.b_2 buffer = new i4.c_2.b_2();
        buffer.subtitle = "x";
        new CallbackRouter(decoder, 0).g(buffer);
        assertTrue(buffer.subtitle == null && decoder.b.contains(buffer));
        v2.g0_2 format = new v2.g0_2("text/x");
        assertSame(format, ((a4.k_2.b_2) new CallbackRouter(format, 0).i(null, null)[0]).format);

        View view = new View(host);
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            seen.add(payload.getExtras());
            return null;
        });
        InputContentInfo content = new InputContentInfo(Uri.parse("content://a/1"), new ClipDescription("", new String[]{"image/png"}));
        for (int flag = 0; flag < 2; flag++) {
            assertTrue(new CallbackRouter(view, 0).k(new f_2(content), flag, null));
        }
        // Only read permission (flag 1) hands the content info on.
        assertNull(seen.get(3));
        assertSame(content, ((android.os.Bundle) seen.get(4)).getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }
}
