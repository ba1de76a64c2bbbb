/*
 * Live TV screen that reuses all of LiveActivity's setup. It copies the parent's objects into
 * fields of its own and sends channel picks and channel-list events through CallbackRouter kind 0.
 * Its public methods forward to the parent's selectChannel, startPreview, updateFavorite and
 * startHideTimer.
 */
package com.ibobplayer.ibo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.leanback.widget.VerticalGridView;

import app.data.PrefsStore;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.EPGChannel;

import fragments.ChannelListDialog;

public class LiveChannelActivity extends LiveActivity {
    public PrefsStore preferences;
    public VerticalGridView channelGrid;
    public EditText searchEdit;
    public View channelInfoLayout;
    /**
     * Superclass fields are initialised before this one, so hideRunnable is already set when it is
     * copied.
     */
    public final Runnable hideInfoRunnable = hideRunnable;
    public Object epgState;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The aliases are assigned after super.onCreate has created the objects they point to;
        // until then they are null.
        preferences = prefs;
        channelGrid = channelList;
        searchEdit = searchInput;
        channelInfoLayout = channelInfoView;
        // Replaces the LiveListener route set by LiveActivity, so channel picks go to
        // CallbackRouter kind 0 instead.
        channelAdapter.listener = (item, position, selected) -> { if ((Boolean) selected) new CallbackRouter(this, 0).onChannelSelected((EPGChannel) item); };
        // The current channel's name opens the channel list panel; mode 2 also checks protected categories.
        findViewById(R.id.channel_name).setOnClickListener(v -> {
            ChannelListDialog dialog = new ChannelListDialog();
            dialog.channels = channels;
            // ChannelListDialog gets the channels shown now, so a search filter typed in the box
            // also limits the panel.
            dialog.mode = 2;
            dialog.listener = new CallbackRouter(this, 0);
            dialog.show(getSupportFragmentManager(), "fragment_channel_list");
        });
    }

    public void hideChannelList() {
        channelGrid.setVisibility(View.GONE);
    }

    public void setCurrentChannel(EPGChannel channel) {
        selectChannel(channel);
    }

    public void playCurrentChannel(Object epg) {
        // The epg argument is not used; playback is the parent's preview of currentChannel.
        startPreview(playerView);
    }

    /** No guide source is reachable here, so the channel plays as without one. */
    public void playWithEpg(Object epg) {
        startPreview(playerView);
    }

    public void showFavoriteState(boolean favorite) {
        updateFavorite(favorite);
    }

    public void startInfoTimer() {
        startHideTimer();
    }
}
