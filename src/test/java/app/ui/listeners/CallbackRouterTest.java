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
import androidx.core.view.ViewCompat;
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
    final List<Object> seen = new ArrayList<>();

    public void onResult(JSONObject json, int code) {
        seen.add(json.optString("mac_address") + code);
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

    static EPGChannel ch(String json) {
        return new Gson().fromJson(json, EPGChannel.class);
    }

    static MovieModel mv(String json) {
        return new Gson().fromJson(json, MovieModel.class);
    }

    static <T extends FragmentActivity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent().putExtra("name", "Up")).setup().get();
    }

    static Fragment shown(FragmentActivity activity, String tag) {
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Before
    public void fill() {
        ChannelRepository.getInstance().realm.n();
        ChannelRepository.getInstance().realm.R(List.of(ch("{name:'News',category_id:'1'}"), ch("{name:'Sports',category_id:'1'}"),
                ch("{name:'Old',category_id:'2'}"), mv("{name:'Up',category_id:'7'}"), mv("{name:'Toy',category_id:'8'}")));
        List<CategoryModel> live = new ArrayList<>();
        for (String id : "add_id all_id resume_id fav_id lock_id 1 2".split(" ")) {
            live.add(new CategoryModel(id, id));
        }
        new PrefsStore(LTVApp.instance).saveCategories(live);
        new PrefsStore(LTVApp.instance).setCategoryPosition(5);
        LTVApp.movieCategories = new ArrayList<>(List.of(new CategoryModel("8", "Kids"), new CategoryModel("7", "Drama")));
        ProtectedCategories.lockedLiveIds.clear();
        ProtectedCategories.lockedMovieIds.clear();
        ProtectedCategories.lockedMovieIds.add("8");
    }

    @Test
    public void movieCategoriesCastAndSearch() {
        MovieActivity movies = open(MovieActivity.class);
        ItemActionListener l = movies.categoryAdapter.listener;
        l.onItemAction(LTVApp.movieCategories.get(1), 1, true);
        l.onItemAction(LTVApp.movieCategories.get(0), 0, false);
        assertEquals("0 Drama(1) 0", movies.focusedCategory + " " + movies.categoryTitle.getText() + " " + movies.movieGrid.getSelectedPosition());
        for (int i = 0; i < 3; i++) {
            l.onItemAction(LTVApp.movieCategories.get(0), 0, true);
            // A second press closes the open PIN dialog, a third opens it again.
            assertEquals(i != 1, shown(movies, "fragment_lock") != null);
        }
        AlertDialog pin = (AlertDialog) ((DialogFragment) shown(movies, "fragment_lock")).getDialog();
        for (String code : new String[]{"1234", "0000"}) {
            ((EditText) ((ViewGroup) pin.findViewById(android.R.id.custom)).getChildAt(0)).setText(code);
            pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(code.equals("0000"), movies.categoryTitle.getText().toString().equals("Kids(1)"));
        }

        MovieInfoActivity info = open(MovieInfoActivity.class);
        for (String cast : new String[]{"{id:0}", "{id:3}"}) {
            info.castAdapter.listener.onItemAction(new Gson().fromJson(cast, CastModel.class), 0, true);
        }
        Intent credit = shadowOf(info).getNextStartedActivity();
        assertEquals("3 Up null", credit.getIntExtra("person_id", 0) + " " + credit.getStringExtra("name") + " " + shadowOf(info).getNextStartedActivity());

        SearchActivity search = open(SearchActivity.class);
        l = search.movieAdapter.listener;
        l.onItemAction(mv("{category_id:'7'}"), 0, true);
        assertEquals("Drama", shadowOf(search).getNextStartedActivity().getStringExtra("category_name"));
        l.onItemAction(mv("{category_id:'8'}"), 0, true);
        assertNotNull(shown(search, "fragment_lock"));
        search.preferences.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        // Locked again, now by name: the open PIN dialog closes.
        l.onItemAction(mv("{category_name:'adult'}"), 0, true);
        assertNull(shown(search, "fragment_lock"));
    }

    @Test
    public void liveMobileCategories() {
        PrefsStore prefs = new PrefsStore(LTVApp.instance);
        prefs.saveGroupNames(List.of("G"));
        prefs.saveGroupChannels("G", List.of("Sports"));
        LiveMobileActivity live = open(LiveMobileActivity.class);
        ItemActionListener l = live.categoryAdapter.listener;
        live.categoryPosition = 2;
        live.currentChannel = ch("{name:'News'}");
        l.onItemAction(null, 0, true);
        assertEquals(AddGroupActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("News"), ChannelRepository.getInstance().getRecentChannels());
        l.onItemAction(live.categories.get(5), 5, true);
        assertEquals("6 \u2022 Group : 1 Sports", live.groupTitle + " " + live.channels.get(0).getName());
        l.onItemAction(live.categories.get(6), 6, true);
        assertEquals("Old", live.channels.get(0).getName());
        l.onItemAction(live.categories.get(4), 4, true);
        assertEquals(4, live.categoryPosition);
        prefs.setLockedChannels(List.of("News"));
        ProtectedCategories.lockedLiveIds.add("2");
        live.categoryPosition = 1;
        for (int row : new int[]{6, 4}) {
            l.onItemAction(live.categories.get(row), row, true);
            ((PinDialogFragment) shown(live, "fragment_lock")).listener.onPinConfirmed();
            assertEquals(row, live.categoryPosition);
        }
    }

    static ItemActionListener list(LiveChannelActivity live, int mode) {
        live.findViewById(R.id.channel_name).performClick();
        ChannelListDialog list = (ChannelListDialog) shown(live, "fragment_channel_list");
        list.mode = mode;
        return list.adapter.listener;
    }

    @Test
    public void channelPickAndLockCheck() {
        LiveChannelActivity live = open(LiveChannelActivity.class);
        live.searchEdit.setText("spo");
        live.channelAdapter.listener.onItemAction(live.channels.get(0), 0, true);
        assertEquals("1  2 true", live.channelPosition + " " + live.searchEdit.getText() + " " + live.channels.size() + " " + live.playerView.playing);
        live.channelAdapter.listener.onItemAction(ch("{name:'Zed'}"), 0, true);
        assertEquals(0, live.channelPosition);

        ProtectedCategories.lockedLiveIds.add("1");
        list(live, 2).onItemAction(ch("{name:'Old',category_id:'2'}"), 0, true);
        assertEquals("Old", live.currentChannel.getName());
        list(live, 4).onItemAction(ch("{name:'News',is_locked:true}"), 0, true);
        assertEquals("News", live.currentChannel.getName());
        ItemActionListener l = list(live, 2);
        for (int i = 0; i < 3; i++) {
            l.onItemAction(live.channels.get(1), 1, true);
            assertEquals(i != 1, shown(live, "fragment_channel_lock") != null);
        }
        live.preferences.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        l.onItemAction(ch("{category_name:'adult'}"), 0, true);
        assertNull(shown(live, "fragment_channel_lock"));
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
        ((ListView) selection.getView()).performItemClick(null, 1, 1);
        ((ListView) selection.getView()).performItemClick(null, 0, 0);
        assertEquals(List.of("News"), selection.hiddenNames);
        new CallbackRouter(program, 0).onContentChanged();
        assertEquals("Evening", ((TextView) program.getView()).getText().toString());

        var player = Robolectric.buildActivity(MoviePlayerActivity.class, new Intent().putExtra("name", "Up")).setup();
        assertEquals("Up", player.pause().stop().get().moviesAdapter.items.get(0).getName());

        RequestHandler handler = new RequestHandler(host);
        handler.callback = this;
        String url = server.StandInServer.start();
        handler.get(url + "/portal/device?mac=AB");
        handler.get(url + "/nowhere");
        for (int i = 0; i < 100 && seen.size() < 2; i++) {
            Thread.sleep(50);
            shown(host, "");
        }
        assertTrue(seen.containsAll(Arrays.asList("AB1000", null)));

        seen.clear();
        v2.a0_2 media = new v2.a0_2();
        media.O = new v2.m0_2("T");
        v2.m_2 device = new v2.m_2();
        v4.j_2 flags = new v4.j_2();
        new CallbackRouter(new v2.a0_2.b_2(media), 15).invoke(this);
        new CallbackRouter(device, 0).invoke(this);
        new CallbackRouter(null, 0).d(this, flags);
        assertEquals(List.of("T", device, flags), seen);
        assertEquals(2000, new CallbackRouter(new d3.p_2(1000), 0).a(2000000));
        i4.c_2.b_2 buffer = new i4.c_2.b_2();
        buffer.subtitle = "x";
        i4.c_2 decoder = new i4.c_2();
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
        assertTrue(new CallbackRouter(view, 0).k(new f_2(content), 0, null) && new CallbackRouter(view, 0).k(new f_2(content), 1, null));
        // Only read permission (flag 1) hands the content info on.
        assertNull(seen.get(3));
        assertSame(content, ((android.os.Bundle) seen.get(4)).getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }
}
