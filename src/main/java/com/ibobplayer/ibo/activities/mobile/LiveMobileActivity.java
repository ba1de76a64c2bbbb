/*
 * Mobile variant of the live screen. It exposes LiveActivity's fields under its own names and
 * routes category-list callbacks through a CallbackRouter. It can also open a locked category once
 * the parent PIN is entered. The PIN dialog gets the stored parent PIN; its listener changes the
 * category position and reloads the channel list with an empty filter.
 */
package com.ibobplayer.ibo.activities.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.models.WordModel;

import fragments.PinDialogFragment;

public class LiveMobileActivity extends LiveActivity {
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the activity is created. Any result, successful or not, recreates the screen.
     */
    public final ActivityResultLauncher<Intent> addGroupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> recreate());
    public PrefsStore preferences;
    public EditText searchEdit;
    public RecyclerView channelRecycler;
    public String groupTitle;
    public final WordModel wordModel = new WordModel();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        preferences = prefs;
        searchEdit = searchInput;
        channelRecycler = channelList;
        categoryAdapter.listener = new CallbackRouter(this, 8);
    }

    public void saveResumePoint() {
        ChannelRepository.getInstance().setRecent(currentChannel.getName(), true, () -> { });
    }

    public void stopPlayback() {
        stopPreview(null);
    }

    public void unlockCategory(int position) {
        PinDialogFragment pin = PinDialogFragment.newInstance(prefs.getParentPin());
        pin.listener = () -> {
            categoryPosition = position;
            channels = loadChannels("");
            channelAdapter.setChannels(channels, -1);
        };
        pin.show(getSupportFragmentManager(), "fragment_lock");
    }
}
