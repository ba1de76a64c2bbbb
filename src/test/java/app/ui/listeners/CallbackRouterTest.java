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
}
