/*
 * Robolectric tests that call the item-action listeners of the movie, search, cast, mobile live
 * and channel-list screens, then check what each call leaves behind: focused rows, titles, started
 * activities and PIN dialogs. Before every test, fill empties the repository's store and puts in
 * three channels and two movies. It also saves seven live categories at position 5, sets two movie
 * categories and locks only movie category 8. Tests read and change this shared state, so fill
 * must run before each one. The last test also wraps media objects and a view in CallbackRouter,
 * and acts as RequestHandler's callback by collecting replies in seen.
 */
package app.ui.listeners;

import static android.os.Looper.getMainLooper;
import static com.ibobplayer.ibo.MainActivityTest.*;
import static com.ibobplayer.ibo.apps.LTVApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static settings.ProtectedCategories.*;

import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import app.data.*;
import app.listeners.ItemActionListener;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.LiveMobileActivity;
import com.ibobplayer.ibo.models.*;
import fragments.*;
import java.util.*;
import network.RequestHandler;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CallbackRouterTest implements RequestHandler.Callback {
    /**
     * Filled in arrival order by onResult, onFailure and the content listener in the last test; it
     * is cleared between the request and content checks.
     */
    List<Object> seen = new ArrayList<>();
    PrefsStore prefs = new PrefsStore(instance);
    /**
     * Joins the reply's mac_address with the code, so one entry checks both; a reply
     * {mac_address:'X'} with code 5 gives "X5", and a reply without the field gives "5".
     */
    public void onResult(JSONObject j, int c) { seen.add(j.optString("mac_address") + c); }
    /**
     * Stores the failure as passed, so a null failure shows up as a null entry.
     */
    public void onFailure(Object e) { seen.add(e); }

    /**
     * Gson reads the single-quoted, unquoted-name JSON these tests write.
     */
    static EPGChannel ch(String j) { return json(j, EPGChannel.class); }

    static MovieModel mv(String j) { return json(j, MovieModel.class); }

    static Fragment shown(FragmentActivity a, String tag) {
        // Fragment commits run on the main looper, so it is idled first, or a dialog just
        // requested would not be found yet; a tag with no fragment gives null.
        shadowOf(getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Before
    public void fill() throws Exception {
        server.StandInServer.start();
        var realm = ChannelRepository.getInstance().realm;
        // Empties the store before inserting, so no objects survive from an earlier test.
        realm.n();
        // News and Sports are in live category 1 and Old in 2; Up is in movie category 7 and Toy
        // in 8.
        realm.R(List.of(ch("{name:'News',category_id:'1'}"), ch("{name:'Sports',category_id:'1'}"), ch("{name:'Old',category_id:'2'}"),
                mv("{name:'Up',category_id:'7',tmdb_id:'101'}"), mv("{name:'Toy',category_id:'8'}")));
        var live = new ArrayList<CategoryModel>();
        // Five fixed rows then ids 1 and 2, so rows 0 to 6: row 5 is category 1 and row 6 category
        // 2.
        for (String id : "add_id all_id resume_id fav_id lock_id 1 2".split(" ")) live.add(new CategoryModel(id, id));
        prefs.saveCategories(live);
        prefs.setCategoryPosition(5);
        // Index 0 is Kids (8) and index 1 is Drama (7).
        movieCategories = new ArrayList<>(List.of(new CategoryModel("8", "Kids"), new CategoryModel("7", "Drama")));
        lockedLiveIds.clear();
        lockedMovieIds.clear();
        lockedMovieIds.add("8");
    }

    @Test
    public void movieCastAndSearch() throws Exception {
        var m = start(MovieActivity.class, "Up");
        var l = m.categoryAdapter.listener;
        var kids = movieCategories.get(0);
        // Drama is opened with true, then Kids gets false, which is expected to move focus to row
        // 0 without switching: the title stays Drama(1), Up being its only movie.
        l.onItemAction(movieCategories.get(1), 1, true);
        l.onItemAction(kids, 0, false);
        assertEquals("0 Drama(1) 0", m.focusedCategory + " " + m.categoryTitle.getText() + " " + m.movieGrid.getSelectedPosition());
        for (int i = 0; i < 3; i++) {
            l.onItemAction(kids, 0, true);
            // The PIN dialog is expected after the first and third press but gone after the
            // second.
            assertEquals(i != 1, shown(m, "fragment_lock") != null);
        }
        var lock = shown(m, "fragment_lock");
        for (String code : new String[]{"1234", "0000"}) {
            pin(lock, code);
            // The wrong code leaves the title as it was; the second code is expected to open Kids
            // with its one movie, Toy.
            assertEquals(code.equals("0000"), m.categoryTitle.getText().toString().equals("Kids(1)"));
        }
        var info = start(MovieInfoActivity.class, "Up");
        // The blank cast entry at row 0 must start nothing: the check below finds exactly one
        // started activity, the one from row 1.
        info.castAdapter.listener.onItemAction(new CastModel(), 0, true);
        // until keeps polling until row 1 has a view holder, then clicks it.
        until(() -> ((RecyclerView) info.findViewById(R.id.cast_list)).findViewHolderForAdapterPosition(1)).itemView.performClick();
        var credit = shadowOf(info).getNextStartedActivity();
        assertEquals("8 Bo Park null", credit.getIntExtra("person_id", 0) + " " + credit.getStringExtra("name") + " " + shadowOf(info).getNextStartedActivity());
        var s = start(SearchActivity.class, "Up");
        l = s.movieAdapter.listener;
        l.onItemAction(mv("{category_id:'7'}"), 0, true);
        // A movie in category 7 opens its category, with the name Drama taken from
        // movieCategories.
        assertEquals("Drama", shadowOf(s).getNextStartedActivity().getStringExtra("category_name"));
        l.onItemAction(mv("{category_id:'8'}"), 0, true);
        assertNotNull(shown(s, "fragment_lock"));
        // commit writes synchronously, so the flag is set before the next action.
        prefs.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        // With the playlist flag on, a movie whose category name is adult is expected to bring no
        // lock dialog.
        l.onItemAction(mv("{category_name:'adult'}"), 0, true);
        assertNull(shown(s, "fragment_lock"));
    }

    @Test
    public void liveMobileCategories() {
        prefs.saveGroupNames(List.of("G"));
        prefs.saveGroupChannels("G", List.of("Sports"));
        var live = start(LiveMobileActivity.class, "Up");
        // Calls the category listener for row r with the category at that row.
        java.util.function.IntConsumer row = r -> live.categoryAdapter.listener.onItemAction(live.categories.get(r), r, true);
        live.categoryPosition = 2;
        live.currentChannel = ch("{name:'News'}");
        // A null item at row 0 is expected to start AddGroupActivity and put the current channel,
        // News, into the recent channels.
        live.categoryAdapter.listener.onItemAction(null, 0, true);
        String got = shadowOf(live).getNextStartedActivity().getComponent().getShortClassName() + ChannelRepository.getInstance().getRecentChannels();
        row.accept(5);
        got += live.groupTitle + " " + live.channels.get(0).getName();
        row.accept(6);
        got += " " + live.channels.get(0).getName();
        row.accept(4);
        // In order: the started screen and recent list, then the group title and first channel
        // after row 5, then Old after row 6 (the only channel in category 2), then position 4
        // after row 4.
        assertEquals(".activities.AddGroupActivity[News]6 \u2022 Group : 1 Sports Old 4", got + " " + live.categoryPosition);
        prefs.setLockedChannels(List.of("News"));
        lockedLiveIds.add("2");
        live.categoryPosition = 1;
        for (int r : new int[]{6, 4}) {
            // Rows 6 and 4 both bring up the PIN dialog, and after onPinConfirmed the position is
            // expected to equal the row.
            row.accept(r);
            ((PinDialogFragment) shown(live, "fragment_lock")).listener.onPinConfirmed();
            assertEquals(r, live.categoryPosition);
        }
    }

    /**
     * Clicking the channel name opens the list dialog; its mode is set before the listener is
     * used.
     */
    static ItemActionListener list(LiveChannelActivity live, int mode) {
        live.findViewById(R.id.channel_name).performClick();
        var d = (ChannelListDialog) shown(live, "fragment_channel_list");
        d.mode = mode;
        return d.adapter.listener;
    }

    @Test
    public void channelPickAndLockCheck() {
        var live = start(LiveChannelActivity.class, "Up");
        var pick = live.channelAdapter.listener;
        live.searchEdit.setText("spo");
        pick.onItemAction(live.channels.get(0), 0, true);
        // Expected "1  2 true": picking the filtered Sports clears the search, restores category
        // 1's two channels, points at Sports (index 1 there) and plays.
        String got = live.channelPosition + " " + live.searchEdit.getText() + " " + live.channels.size() + " " + live.playerView.playing;
        pick.onItemAction(ch("{name:'Zed'}"), 0, true);
        lockedLiveIds.add("1");
        // With category 1 locked, picking Old of category 2 in mode 2 is expected to make it
        // current at position 0.
        list(live, 2).onItemAction(ch("{name:'Old',category_id:'2'}"), 0, true);
        got += " " + live.channelPosition + live.currentChannel.getName();
        // Mode 4 is expected to make News current although it is marked locked.
        list(live, 4).onItemAction(ch("{name:'News',is_locked:true}"), 0, true);
        assertEquals("1  2 true 0Old News", got + " " + live.currentChannel.getName());
        var l = list(live, 2);
        l.onItemAction(live.channels.get(1), 1, true);
        // The list's second channel in mode 2 is expected to need a PIN.
        assertNotNull(shown(live, "fragment_channel_lock"));
        prefs.sharedPreferences.edit().putBoolean("is_playlist", true).commit();
        // The playlist flag together with the adult category name is expected to skip the lock
        // dialog.
        l.onItemAction(ch("{category_name:'adult'}"), 0, true);
        assertNull(shown(live, "fragment_channel_lock"));
    }

    @Test
    public void fragmentsPlayerRequestsAndLibrary() throws Exception {
        FragmentActivity host = start(AppCompatActivity.class, "Up");
        var sel = new ChannelSelectionFragment();
        sel.channels = ChannelRepository.getInstance().getChannels(new CategoryModel("1", ""), "", false, 0);
        // Sports is added twice; the expected [News] means one click on Sports clears it and one
        // click on News adds it.
        sel.hiddenNames.addAll(List.of("Sports", "Sports"));
        // commitNow adds the fragment at once, so its list view exists for the clicks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sel).commitNow();
        ((ListView) sel.getView()).performItemClick(null, 1, 1);
        ((ListView) sel.getView()).performItemClick(null, 0, 0);
        // The player is taken through setup, pause and stop; its first movie is expected to be Up.
        var player = Robolectric.buildActivity(MoviePlayerActivity.class, new Intent().putExtra("name", "Up")).setup().pause().stop().get();
        assertEquals("[News] Up", sel.hiddenNames + " " + player.moviesAdapter.items.get(0).getName());
        var handler = new RequestHandler(host);
        handler.callback = this;
        String url = server.StandInServer.start();
        // The device request is expected to succeed and the unknown path to fail.
        handler.get(url + "/portal/device?mac=AB");
        handler.get(url + "/nowhere");
        // Replies may not be in yet, so until polls until both are.
        until(() -> seen.size() < 2 ? null : seen);
        assertTrue(seen.containsAll(Arrays.asList("AB1000", null)));
        // Cleared so that the content listener's entries land at indexes 0 and 1.
        seen.clear();
        var buffer = new i4.c_2.b_2();
        buffer.subtitle = "x";
        var decoder = new i4.c_2();
        // g is expected to clear the buffer's subtitle and put the buffer back in the decoder's
        // free deque.
        new CallbackRouter(decoder, 0).g(buffer);
        var format = new v2.g0_2("text/x");
        // A mime type that is not application/cea- is expected to give, first, an extractor that
        // just holds the format.
        var extractor = (a4.k_2.b_2) new CallbackRouter(format, 0).i(null, null)[0];
        var captions = new v2.g0_2("application/cea-608");
        // A cea-608 format is expected to give a subtitle extractor holding a caption decoder and
        // this format.
        var decoded = (h4.k_2) new CallbackRouter(captions, 0).i(null, null)[0];
        // The last term expects a to convert through p_2.f: 2000000 × 1000 / 1000000 = 2000.
        assertTrue(buffer.subtitle == null && decoder.b.contains(buffer) && extractor.format == format
                && decoded.decoder instanceof i4.c_2 && decoded.format == captions
                && new CallbackRouter(new d3.p_2(1000), 0).a(2000000) == 2000);
        var view = new View(host);
        // Records the payload's extras and returns null, which tells the view that all content was
        // consumed.
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, p) -> { seen.add(p.getExtras()); return null; });
        var content = new InputContentInfoCompat(Uri.parse("content://a/1"), new ClipDescription("", new String[]{"image/png"}), null);
        var r = new CallbackRouter(view, 0);
        // Both commits are expected to return true; only flag 1, InputConnectionCompat's
        // read-permission grant, puts the content info into the payload extras.
        assertTrue(r.onCommitContent(content, 0, null) && r.onCommitContent(content, 1, null) && seen.get(0) == null
                && ((Bundle) seen.get(1)).get("androidx.core.view.extra.INPUT_CONTENT_INFO") != null);
    }
}
