/*
 * Live TV screen with a category list, the channels of the chosen category or user group, a search
 * box, an info panel with programme text, and a preview player. Selecting a category sets
 * categoryPosition and refreshes channelAdapter, whose refresh reloads channels through
 * loadChannels. A channel pick is handed to LiveListener. selectChannel asks the server for the
 * channel's catch-up list, and onResult writes that list into programFragment. The category and
 * channel positions in preferences, plus the is_full intent extra, let the screen rebuild itself
 * after a search.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;
import app.callbacks.ActionDispatcher;
import app.callbacks.LiveListener;
import app.common.Constants;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.dialogs.ChannelSearchFragment;
import app.loaders.ListLoader;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.CatchUpEpg;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;

import fragments.ChannelSelectionFragment;
import fragments.ProgramFragment;

import io.realm.u0_2;

import java.util.List;

import network.RequestHandler;

import org.json.JSONObject;

import v2.a0_2;
import v2.l0_2;
import v2.m0_2;

public class LiveActivity extends AppCompatActivity implements RequestHandler.Callback {
    public PrefsStore prefs;
    public List<CategoryModel> categories;
    public int categoryPosition;
    public int channelPosition;
    /**
     * Holds the channels shown now; it is replaced on every refresh and keystroke, and it is
     * indexed by the stored channel position when the screen opens from a search.
     */
    public u0_2<EPGChannel> channels;
    public ItemAdapter categoryAdapter = new ItemAdapter();
    /**
     * refresh always loads with an empty search, so a category change or back-stack change shows
     * the whole list even though searchInput keeps its text.
     */
    public ItemAdapter channelAdapter = new ItemAdapter() {
        @Override
        public void refresh() {
            channels = loadChannels("");
            setItems(channels);
        }
    };
    public VerticalGridView channelList;
    public EditText searchInput;
    public ChannelSearchFragment searchFragment = new ChannelSearchFragment();
    public final ProgramFragment programFragment = new ProgramFragment();
    public final a0_2 playerView = new a0_2();
    public EPGChannel currentChannel;
    public View channelInfoView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hides the info panel; startHideTimer posts this 5000 ms later.
     */
    public final Runnable hideRunnable = () -> channelInfoView.setVisibility(View.GONE);
    // A search from here stores the chosen positions and returns OK; the screen then re-reads and plays them.
    public final ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> {
        if (r.getResultCode() == RESULT_OK) {
            // is_full becomes true only when the search returned is_changed equal to
            // "from_search"; recreate then runs onCreate again with this updated intent.
            getIntent().putExtra("is_full", "from_search".equals(r.getData().getStringExtra("is_changed")));
            recreate();
        }
    });

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_live);
        prefs = new PrefsStore(this);
        categories = prefs.getCategories();
        // Falls back to the first category when no position has been stored.
        categoryPosition = prefs.sharedPreferences.getInt("category_position", 0);
        ((RecyclerView) findViewById(R.id.category_list)).setAdapter(categoryAdapter);
        categoryAdapter.setItems(categories);
        categoryAdapter.setSelected(categoryPosition);
        categoryAdapter.listener = (item, position, selected) -> {
            if ((Boolean) selected) {
                categoryPosition = (Integer) position;
                categoryAdapter.setSelected(categoryPosition);
                // categoryPosition is set before refresh because loadChannels reads it to choose
                // the source.
                channelAdapter.refresh();
            }
        };
        channelList = findViewById(R.id.channel_list);
        channelList.setAdapter(channelAdapter);
        // The adapter is filled before scrollToChannel so the stored position has an item to
        // reach.
        channelAdapter.refresh();
        scrollToChannel(prefs.sharedPreferences.getInt("channel_position", 0));
        channelAdapter.listener = (item, position, selected) -> {
            if ((Boolean) selected) {
                new LiveListener(this).onChannelSelected((EPGChannel) item);
            }
        };
        channelInfoView = findViewById(R.id.channel_info);
        findViewById(R.id.favorite).setOnClickListener(v -> {
            // Reads the favourite state of currentChannel, which selectChannel sets; the icon is
            // flipped at once rather than after the repository call.
            boolean fav = currentChannel.is_favorite();
            // The third argument is 0 here for a channel, where the movie screens pass 1;
            // ActionDispatcher also gets channelPosition for its follow-up.
            ChannelRepository.getInstance().setFavorite(currentChannel.getName(), !fav, 0, new ActionDispatcher(this, channelPosition, 0));
            updateFavorite(!fav);
        });
        searchFragment.listener = new LiveListener(this);
        // A single transaction adds both fragments: search results into search_results and the
        // programme panel into channel_info.
        getSupportFragmentManager().beginTransaction().add(R.id.search_results, searchFragment).add(R.id.channel_info, programFragment).commit();
        // Any back-stack change, such as closing the hidden-channels panel, reloads the list so
        // newly hidden channels drop out.
        getSupportFragmentManager().addOnBackStackChangedListener(channelAdapter::refresh);
        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                // Each keystroke queries the current category or group again with the typed text,
                // so the list narrows as the user types.
                channels = loadChannels(s.toString());
                channelAdapter.setChannels(channels, 0);
                // An empty box gives the results panel an empty list, so it only shows channels
                // while a filter is typed.
                searchFragment.adapter.setItems(s.length() == 0 ? List.of() : channels);
            }
        });
        // Opened on a search pick, the stored channel is taken as a pick from the list.
        if (getIntent().getBooleanExtra("is_full", false)) new LiveListener(this).onChannelSelected(channels.get(prefs.sharedPreferences.getInt("channel_position", 0)));
    }

    /** Positions from 5 up to the group count are the user's groups, as LiveListener reads them. */
    public u0_2<EPGChannel> loadChannels(String search) {
        // Applies the stored hidden channel names.
        return loadChannels(search, prefs.getHiddenChannels());
    }

    public u0_2<EPGChannel> loadChannels(String search, List<String> hidden) {
        List<String> groups = prefs.getGroupNames();
        // Positions 0 to 4 always go to categories. With 3 groups, positions 5, 6 and 7 map to
        // group indexes 0, 1 and 2, and position 8 falls through to categories.get(8).
        if (categoryPosition > 4 && categoryPosition < groups.size() + 5) {
            return ChannelRepository.getInstance().getGroupChannels(prefs.getGroupChannels(groups.get(categoryPosition - 5)), search, hidden);
        }
        // Category channels follow the playlist mode flag and the stored live order.
        return ChannelRepository.getInstance().getChannels(categories.get(categoryPosition), search, prefs.isPlaylistMode(), prefs.getLiveOrder(), hidden);
    }

    public void openSearch(View button) {
        // from_live marks the search as opened from here; its OK result lands in searchLauncher.
        searchLauncher.launch(new Intent(this, SearchActivity.class).putExtra("from_live", true));
    }

    /** The category's channels with a check each; the channel list is read again when it closes. */
    public void openHiddenChannels(View button) {
        ChannelSelectionFragment fragment = new ChannelSelectionFragment();
        fragment.hiddenNames = prefs.getHiddenChannels();
        // An empty hidden list makes every channel appear, so ones already hidden can be
        // unchecked.
        fragment.channels = loadChannels("", List.of());
        // addToBackStack lets back remove the panel, which fires the back-stack listener and
        // reloads the channel list.
        getSupportFragmentManager().beginTransaction().add(R.id.search_results, fragment).addToBackStack(null).commit();
    }

    public void openCatchUp(View button) {
        startActivity(new Intent(this, CatchUpActivity.class).putExtra("name", currentChannel.getName()));
    }

    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    public void selectChannel(EPGChannel channel) {
        currentChannel = channel;
        ((TextView) findViewById(R.id.channel_name)).setText(channel.getName());
        // The response comes back through this activity's onResult.
        RequestHandler request = new RequestHandler(this);
        request.callback = this;
        request.get(Constants.SERVER + "/catchup?stream_id=" + channel.getStream_id());
    }

    // The channel's catch-up programmes are its programme on the info panel.
    @Override
    public void onResult(JSONObject json, int code) {
        StringBuilder program = new StringBuilder();
        // Each entry in the epg array becomes one line of start time and title, e.g. "20:00 News".
        for (CatchUpEpg epg : ListLoader.list(json, "epg", CatchUpEpg.class)) {
            program.append(epg.getStart()).append(' ').append(epg.getTitle()).append('\n');
        }
        programFragment.currentProgram = program.toString();
        // The text is stored either way, but the fragment is only told its content changed once it
        // has a view.
        if (programFragment.getView() != null) {
            new CallbackRouter(programFragment, 0).onContentChanged();
        }
    }

    @Override
    public void onFailure(Object error) {
    }

    public void startPreview(a0_2 player) {
        // Needs currentChannel to be set; its URL becomes the player media, played from position
        // 0.
        player.media = new l0_2(currentChannel.getUrl(), l0_2.d.w, l0_2.f_2.p, m0_2.S, l0_2.i_2.n);
        player.position = 0;
        player.playing = true;
        // Every preview also marks the channel as recently watched.
        ChannelRepository.getInstance().setRecent(currentChannel.getName(), true, new LiveListener(this));
    }

    /**
     * Takes a View so it can serve as a click handler; it clears only playerView, not any other
     * player passed to startPreview.
     */
    public void stopPreview(View view) {
        playerView.playing = false;
        playerView.media = null;
    }

    public void scrollToChannel(int position) {
        channelList.scrollToPosition(position);
        channelAdapter.setSelected(position);
    }

    public void updateFavorite(boolean favorite) {
        findViewById(R.id.favorite).setSelected(favorite);
    }

    public void startHideTimer() {
        // The panel hides 5000 ms after each call; earlier posts are not removed.
        handler.postDelayed(hideRunnable, 5000);
    }
}
