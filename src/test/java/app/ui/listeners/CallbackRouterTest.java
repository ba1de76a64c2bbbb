package app.ui.listeners;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.data.ChannelRepository;
import app.data.PrefsStore;

import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.LiveMobileActivity;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;

import fragments.*;

import java.util.ArrayList;
import java.util.List;

import network.RequestHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.ProtectedCategories;

@RunWith(RobolectricTestRunner.class)
public class CallbackRouterTest {
    static <T> T of(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    static <T extends FragmentActivity> T open(Class<T> type, String name) {
        return Robolectric.buildActivity(type, new android.content.Intent().putExtra("name", name)).setup().get();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Enters the PIN in the dialog shown under the tag. */
    static void pin(FragmentActivity activity, String tag, String code) {
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String started(android.app.Activity activity, String extra) {
        return shadowOf(activity).getNextStartedActivity().getStringExtra(extra);
    }

    @Before
    public void fill() {
        ChannelRepository.getInstance().realm.n();
        ChannelRepository.getInstance().realm.R(List.of(of("{name:'News',category_id:'1'}", EPGChannel.class),
                of("{name:'Sports',category_id:'1'}", EPGChannel.class), of("{name:'Old',category_id:'2'}", EPGChannel.class)));
        List<CategoryModel> live = new ArrayList<>();
        for (String id : "add_id all_id resume_id fav_id lock_id 1 2".split(" ")) {
            live.add(new CategoryModel(id, id));
        }
        PrefsStore prefs = new PrefsStore(LTVApp.instance);
        prefs.saveCategories(live);
        prefs.setCategoryPosition(5);
        ChannelRepository.getInstance().realm.R(List.of(of("{name:'Up',stream_id:'5',category_id:'7'}", MovieModel.class),
                of("{name:'Dark',category_id:'7'}", MovieModel.class), of("{name:'Toy',category_id:'8',category_name:'adult'}", MovieModel.class)));
        LTVApp.movieCategories = new ArrayList<>(List.of(new CategoryModel("all_id", "All"), new CategoryModel("7", "Drama"), new CategoryModel("8", "Kids")));
        ProtectedCategories.lockedLiveIds.clear();
        ProtectedCategories.lockedMovieIds.clear();
        ProtectedCategories.lockedMovieIds.add("8");
    }

    @Test
    public void movieCategoriesCastAndSearchResults() {
        MovieActivity movies = open(MovieActivity.class, null);
        movies.categoryAdapter.listener.onItemAction(LTVApp.movieCategories.get(2), 2, false);
        assertEquals(2, movies.focusedCategory);
        movies.categoryAdapter.listener.onItemAction(LTVApp.movieCategories.get(1), 1, true);
        assertEquals("Drama(2) 0", movies.categoryTitle.getText() + " " + movies.movieGrid.getSelectedPosition());
        for (int i = 0; i < 3; i++) {
            movies.categoryAdapter.listener.onItemAction(LTVApp.movieCategories.get(2), 2, true);
            idle();
            // A second press closes the open PIN dialog, a third opens it again.
            assertEquals(i != 1, movies.getSupportFragmentManager().findFragmentByTag("fragment_lock") != null);
        }
        pin(movies, "fragment_lock", "1234");
        assertEquals("Drama(2)", movies.categoryTitle.getText().toString());
        pin(movies, "fragment_lock", "0000");
        assertEquals("Kids(1)", movies.categoryTitle.getText().toString());

        MovieInfoActivity info = open(MovieInfoActivity.class, "Up");
        info.castAdapter.listener.onItemAction(of("{id:3}", CastModel.class), 0, true);
        Object[] credit = {shadowOf(info).peekNextStartedActivity().getIntExtra("person_id", 0), started(info, "name")};
        assertArrayEquals(new Object[]{3, "Up"}, credit);
        info.castAdapter.listener.onItemAction(of("{id:0}", CastModel.class), 0, true);
        assertNull(shadowOf(info).getNextStartedActivity());

        SearchActivity search = open(SearchActivity.class, null);
        search.movieAdapter.listener.onItemAction(of("{name:'Up',category_id:'7',category_name:'x'}", MovieModel.class), 0, true);
        assertEquals("Drama", started(search, "category_name"));
        search.movieAdapter.listener.onItemAction(of("{name:'Toy',category_id:'8',category_name:'x'}", MovieModel.class), 0, true);
        pin(search, "fragment_lock", "0000");
        assertEquals("Toy", started(search, "name"));
        search.preferences.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        search.movieAdapter.listener.onItemAction(of("{name:'Up',category_id:'8',category_name:'Tv'}", MovieModel.class), 0, true);
        assertEquals("Tv", started(search, "category_name"));
        search.movieAdapter.listener.onItemAction(of("{name:'Toy',category_id:'7',category_name:'adult'}", MovieModel.class), 0, true);
        idle();
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("fragment_lock"));
    }

    @Test
    public void liveMobileCategories() {
        PrefsStore prefs = new PrefsStore(LTVApp.instance);
        prefs.saveGroupNames(List.of("G"));
        prefs.saveGroupChannels("G", List.of("Sports"));
        LiveMobileActivity activity = open(LiveMobileActivity.class, null);
        activity.categoryPosition = 2;
        activity.currentChannel = of("{name:'News'}", EPGChannel.class);
        activity.categoryAdapter.listener.onItemAction(null, 0, true);
        assertEquals(AddGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ChannelRepository.getInstance().getRecentChannels().contains("News"));
        activity.categoryAdapter.listener.onItemAction(activity.categories.get(5), 5, true);
        assertEquals("6 \u2022 Group : 1 Sports", activity.groupTitle + " " + activity.channels.get(0).getName());
        activity.categoryAdapter.listener.onItemAction(activity.categories.get(6), 6, true);
        assertEquals("Old", activity.channels.get(0).getName());
        activity.categoryAdapter.listener.onItemAction(activity.categories.get(4), 4, true);
        assertEquals(4, activity.categoryPosition);
        activity.categoryPosition = 1;
        prefs.setLockedChannels(List.of("News"));
        ProtectedCategories.lockedLiveIds.add("2");
        for (int row : new int[]{4, 6}) {
            activity.categoryAdapter.listener.onItemAction(activity.categories.get(row), row, true);
            pin(activity, "fragment_lock", "0000");
            assertEquals(row, activity.categoryPosition);
        }
    }

    @Test
    public void channelPickAndLockCheck() {
        LiveChannelActivity activity = open(LiveChannelActivity.class, null);
        activity.searchEdit.setText("spo");
        activity.channelAdapter.listener.onItemAction(activity.channels.get(0), 0, true);
        assertEquals("1  2 8", activity.channelPosition + " " + activity.searchEdit.getText() + " " + activity.channels.size() + " " + activity.channelGrid.getVisibility());
        assertTrue(activity.playerView.playing && activity.channelInfoLayout.getVisibility() == View.VISIBLE);
        activity.channelAdapter.listener.onItemAction(of("{name:'Zed'}", EPGChannel.class), 0, true);
        assertEquals(0, activity.channelPosition);

        ChannelListDialog list = list(activity);
        list.adapter.listener.onItemAction(activity.channels.get(1), 1, false);
        assertEquals(1, list.selectedPosition);
        ProtectedCategories.lockedLiveIds.add("1");
        for (int i = 0; i < 3; i++) {
            list.adapter.listener.onItemAction(activity.channels.get(1), 1, true);
            idle();
            assertEquals(i != 1, activity.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock") != null);
        }
        pin(activity, "fragment_channel_lock", "0000");
        assertEquals("Sports", activity.currentChannel.getName());
        assertFalse(list.isAdded());
        list.preferences.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        list(activity).adapter.listener.onItemAction(of("{name:'News',category_id:'1',category_name:'Tv'}", EPGChannel.class), 0, true);
        assertEquals("News", activity.currentChannel.getName());
        list = list(activity);
        list.adapter.listener.onItemAction(of("{name:'Old',category_name:'adult'}", EPGChannel.class), 0, true);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock"));
        list.mode = 4;
        list.adapter.listener.onItemAction(of("{name:'Sports',is_locked:true}", EPGChannel.class), 0, true);
        assertEquals("Sports", activity.currentChannel.getName());
        list = list(activity);
        list.mode = 0;
        list.adapter.listener.onItemAction(of("{name:'Old',category_id:'1'}", EPGChannel.class), 0, true);
        assertEquals("Old", activity.currentChannel.getName());
    }

    static ChannelListDialog list(LiveChannelActivity activity) {
        activity.findViewById(R.id.channel_name).performClick();
        idle();
        return (ChannelListDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_channel_list");
    }

    @Test
    public void fragmentsPlayerAndRequests() throws Exception {
        FragmentActivity host = open(AppCompatActivity.class, null);
        ChannelSelectionFragment selection = new ChannelSelectionFragment();
        selection.channels = ChannelRepository.getInstance().getChannels(new CategoryModel("1", ""), "", false, 0);
        selection.hiddenNames.addAll(List.of("Sports", "Sports"));
        ProgramFragment program = new ProgramFragment();
        program.currentProgram = "Evening";
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, selection).add(android.R.id.content, program).commitNow();
        ListView rows = (ListView) selection.getView();
        assertFalse(rows.isItemChecked(1));
        for (int row : new int[]{1, 0}) {
            rows.performItemClick(null, row, row);
        }
        assertEquals(List.of("News"), selection.hiddenNames);
        rows.performItemClick(null, 0, 0);
        assertEquals(List.of(), selection.hiddenNames);
        new CallbackRouter(program, 0).onContentChanged();
        assertEquals("Evening", ((TextView) program.getView()).getText().toString());

        var player = Robolectric.buildActivity(MoviePlayerActivity.class, new android.content.Intent().putExtra("name", "Up").putExtra("url", "u")).setup();
        assertEquals(0, player.get().moviesAdapter.items.size());
        player.pause().stop();
        assertEquals("Up", player.get().moviesAdapter.items.get(0).getName());

        String url = server.StandInServer.start();
        List<Object> results = new ArrayList<>();
        RequestHandler handler = new RequestHandler(host);
        handler.callback = new RequestHandler.Callback() {
            public void onResult(JSONObject json, int code) {
                results.add(json == null ? code : json.optString("mac_address"));
                if (json != null) {
                    throw new IllegalStateException();
                }
            }

            public void onFailure(Object error) {
                results.add(error);
            }
        };
        handler.get(url + "/portal/device?mac=AB");
        handler.get(url + "/nowhere");
        for (int i = 0; i < 100 && results.size() < 3; i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(results.containsAll(java.util.Arrays.asList("AB", 1000, null)));
    }
}
