/*
 * Starts the app. It asks the portal for this device's record by the derived MAC-like id and
 * offers the returned playlists in PlaylistDialog. When a playlist's data arrives, its channels,
 * movies and series are stored, the live and movie category lists are built, the login fields are
 * saved, and HomeActivity2 replaces this screen. Both replies arrive at onResult, and
 * PlaylistChoice keeps the chosen index that loadPlaylist reads.
 */
package com.ibobplayer.ibo;

import static app.loaders.ListLoader.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.Constants;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.dialogs.PlaylistDialog;
import app.network.DeviceUtils2;
import app.store.HomeActivity2;
import app.store.ReplaceListTransaction;

import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import network.RequestHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements RequestHandler.Callback {
    public PrefsStore prefs;
    public PlaylistDialog dialog;
    public JSONArray playlists;
    public TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        info = findViewById(R.id.info);
        prefs = new PrefsStore(this);
        request(Constants.SERVER + "/portal/device?mac=" + DeviceUtils2.getDeviceId(this));
    }

    private void request(String url) {
        RequestHandler request = new RequestHandler(this);
        request.callback = this;
        request.get(url);
    }

    // The portal's device answer lists playlists; a playlist's answer does not.
    @Override
    public void onResult(JSONObject json, int code) {
        if (json == null) {
            onFailure(null);
        } else if (json.has("playlists")) {
            showPlaylists(json);
        } else {
            savePlaylist(json);
        }
    }

    @Override
    public void onFailure(Object error) {
        info.setText(R.string.no_connection);
    }

    private void showPlaylists(JSONObject json) {
        playlists = json.optJSONArray("playlists");
        // The device fields are saved before the dialog opens. languages is stored as the array's
        // text, or as "null" when the reply has none.
        prefs.sharedPreferences.edit().putString("mac_address", json.optString("mac_address"))
                .putString("device_key", json.optString("device_key")).putInt("latest_version", json.optInt("latest_version"))
                .putString("languages", String.valueOf(json.optJSONArray("languages"))).apply();
        int count = playlists.length();
        dialog = new PlaylistDialog();
        // The preselected row is the saved index clamped to the last playlist. For example, a
        // saved 5 with 3 playlists gives 2, and with no playlists the index is -1.
        dialog.listener = new PlaylistChoice(this, count == 0 ? -1 : Math.min(prefs.sharedPreferences.getInt("playlist_index", 0), count - 1));
        dialog.message = getString(count == 0 ? R.string.no_playlist : R.string.choose_playlist);
        for (int i = 0; i < count; i++) {
            dialog.names.add(playlists.optJSONObject(i).optString("name"));
        }
        dialog.show(getSupportFragmentManager(), "fragment_playlist");
    }

    public void showDeviceLogin() {
        info.setText(getString(R.string.device_login, prefs.getMacAddress(), prefs.getDeviceKey()));
    }

    public void loadPlaylist() {
        // The index is read from the dialog's listener, so showPlaylists must have run before
        // this.
        int index = ((PlaylistChoice) dialog.listener).index;
        String url = playlists.optJSONObject(index).optString("url");
        // The index and URL are saved before the request, so the next start preselects this
        // playlist and the home screen can fetch series from the URL.
        prefs.sharedPreferences.edit().putInt("playlist_index", index).putString("playlist_url", url).apply();
        request(url);
    }

    private void savePlaylist(JSONObject json) {
        Realm realm = ChannelRepository.getInstance().realm;
        // A missing array reaches the transaction as an empty list.
        realm.M(new ReplaceListTransaction(list(json, "channels", EPGChannel.class), 0));
        realm.M(new ReplaceListTransaction(list(json, "movies", MovieModel.class), 1));
        realm.M(new ReplaceListTransaction(list(json, "series", SeriesModel.class), 2));
        // Five fixed entries come first, then the user's groups, then the playlist's live
        // categories.
        ArrayList<CategoryModel> live = categories("add_id", "Add group", "all_id", "All", "resume_id", "Recent", "fav_id", "Favorites", "lock_id", "Locked");
        // With five fixed entries in front, the first group gets id 6000 and the second 7000.
        for (String group : prefs.getGroupNames()) {
            // A group's id follows its position, as the group screen gives it.
            live.add(new CategoryModel(String.valueOf((live.size() + 1) * 1000), group));
        }
        live.addAll(list(json, "live_categories", CategoryModel.class));
        // The same list is both saved in preferences and set on LTVApp.
        prefs.saveCategories(live);
        LTVApp.liveCategories = live;
        LTVApp.movieCategories = categories("all_id", "All", "resume_id", "Recent", "fav_id", "Favorites");
        LTVApp.movieCategories.addAll(list(json, "movie_categories", CategoryModel.class));
        // is_playlist is true only when type is exactly m3u. username and password are the values
        // the home screen logs in with.
        prefs.sharedPreferences.edit().putBoolean("is_playlist", "m3u".equals(json.optString("type")))
                .putString("username", json.optString("username")).putString("password", json.optString("password")).apply();
        startActivity(new Intent(this, HomeActivity2.class));
        // finish removes this screen from the back stack, so pressing back on the home screen does
        // not return here.
        finish();
    }

    private static ArrayList<CategoryModel> categories(String... idsAndNames) {
        ArrayList<CategoryModel> list = new ArrayList<>();
        // The arguments come in id and name pairs, so their count must be even.
        for (int i = 0; i < idsAndNames.length; i += 2) {
            list.add(new CategoryModel(idsAndNames[i], idsAndNames[i + 1]));
        }
        return list;
    }

    /** The playlist dialog's choice: the playlist's index, or -1 when the device has none. */
    public static final class PlaylistChoice implements PlaylistDialog.Listener {
        public final MainActivity activity;
        /**
         * Each row press overwrites the index, so the last row pressed wins.
         */
        public int index;

        public PlaylistChoice(MainActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onValueChanged(int index) {
            this.index = index;
        }
    }
}
