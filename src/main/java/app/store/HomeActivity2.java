/*
 * Runs the home screen. On creation it builds the layout from the Realm store, shows the loading
 * view and logs in to the server with the saved username and password. The login reply goes to
 * ConfirmCallback when auth is 1 and to ResultCallback otherwise. onLogin either refreshes the
 * series list through ListLoader or shows HomeDialog with the incorrect-user message. A lifecycle
 * observer keeps stopped and isPaused current for those later callbacks, and open starts the other
 * screens through launcher, whose results go to a MultiCallback.
 */
package app.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.callbacks.CallbackHandler;
import app.callbacks.MultiCallback;
import app.common.Constants;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.dialogs.HomeDialog;
import app.home.HomeCallback;
import app.loaders.ListLoader;
import app.utils.TvDetector;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;
import com.ibobplayer.ibo.models.WordModel;

import io.realm.Realm;

import network.RequestHandler;

import org.json.JSONObject;

import java.util.List;

/** The home screen: logs in to the playlist host, refreshes the series list and opens the other screens. */
public class HomeActivity2 extends AppCompatActivity implements RequestHandler.Callback {
    /**
     * The field is static so that showLoading can be static too. reload reassigns it every time
     * the layout is set, so it always points at the current layout's view.
     */
    private static View loading;
    public boolean stopped;
    public boolean isPaused;
    public final WordModel words = new WordModel();
    public final Realm realm = ChannelRepository.getInstance().realm;
    public PrefsStore prefs;
    public HomeDialog homeDialog;
    public ActivityResultLauncher<Intent> launcher;
    public TextView summary;
    public TextView seriesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login and list callbacks read these flags.
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            Lifecycle.State state = event.getTargetState();
            // The flags follow each event's target state. For example, ON_PAUSE targets STARTED,
            // so isPaused becomes true while stopped stays false.
            stopped = !state.isAtLeast(Lifecycle.State.STARTED);
            isPaused = !state.isAtLeast(Lifecycle.State.RESUMED);
        });
        prefs = new PrefsStore(this);
        // The launcher is registered in onCreate because the activity result API requires
        // registration before the activity is started.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(this, 0));
        // reload must come first, because it sets the content view and assigns loading, which
        // showLoading uses next.
        reload();
        showLoading(true);
        RequestHandler login = new RequestHandler(this);
        login.callback = this;
        // Both values are URL-encoded, and a value that was never saved is sent as an empty
        // string.
        login.get(Constants.SERVER + "/player_api/login?username=" + Uri.encode(prefs.sharedPreferences.getString("username", ""))
                + "&password=" + Uri.encode(prefs.sharedPreferences.getString("password", "")));
    }

    public static void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(JSONObject json, int code) {
        // Only auth equal to 1 counts as success. A missing auth field reads as 0, so it takes the
        // same path as a null body.
        if (json != null && json.optInt("auth") == 1) {
            new ConfirmCallback(this).onResult();
        } else {
            new ResultCallback(this, 0).onResult();
        }
    }

    @Override
    public void onFailure(Object error) {
        new ResultCallback(this, 0).onResult();
    }

    public void onLogin(boolean success) {
        if (success) {
            // The callback also receives the series currently stored. The request goes to the
            // saved playlist URL with /series appended.
            new ListLoader(new CallbackHandler(this, realm.where(SeriesModel.class).d(), 0)).load(this, prefs.sharedPreferences.getString("playlist_url", "") + "/series");
        } else {
            homeDialog = new HomeDialog();
            homeDialog.listener = new HomeCallback(this);
            homeDialog.message = words.getUser_incorrect();
            homeDialog.show(getSupportFragmentManager(), "fragment_home");
        }
    }

    public void reloadData() {
        new ResultCallback(this, 1).onResult();
    }

    /** Lays home out again in the chosen language and re-reads the store into it. */
    public void reload() {
        AppConfig.applyLanguage(prefs.getLanguage(), this);
        setContentView(R.layout.activity_home);
        loading = findViewById(R.id.loading);
        summary = findViewById(R.id.summary);
        seriesList = findViewById(R.id.series_list);
        // The number of stored channels and movies fill the summary string's two placeholders.
        summary.setText(getString(R.string.home_summary, realm.where(EPGChannel.class).d().size(), realm.where(MovieModel.class).d().size()));
        updateList(realm.where(SeriesModel.class).d());
    }

    public void updateList(List list) {
        StringBuilder names = new StringBuilder();
        for (Object series : list) {
            // Each name gets its own line, so non-empty text ends with a newline, and an empty
            // list leaves the view blank.
            names.append(((SeriesModel) series).getName()).append('\n');
        }
        seriesList.setText(names);
    }

    // Each menu button's tag names the screen it opens; live TV has its own screen off TV.
    public void open(View button) {
        String screen = button.getId() == R.id.live && !TvDetector.isTv(this) ? "activities.mobile.LiveMobileActivity" : (String) button.getTag();
        // The screen name is a class name relative to the app's package, for example
        // activities.mobile.LiveMobileActivity. A name with no matching activity makes the launch
        // throw.
        launcher.launch(new Intent().setClassName(this, "com.ibobplayer.ibo." + screen));
    }
}
