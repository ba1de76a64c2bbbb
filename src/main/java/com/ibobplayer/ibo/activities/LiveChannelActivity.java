package com.ibobplayer.ibo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.leanback.widget.VerticalGridView;

import app.data.PrefsStore;

import com.ibobplayer.ibo.models.EPGChannel;

public class LiveChannelActivity extends LiveActivity {
    public PrefsStore preferences;
    public VerticalGridView channelGrid;
    public EditText searchEdit;
    public View channelInfoLayout;
    public final Runnable hideInfoRunnable = hideRunnable;
    public Object epgState;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        preferences = prefs;
        channelGrid = channelList;
        searchEdit = searchInput;
        channelInfoLayout = channelInfoView;
        // wire: channelAdapter.listener = (item, position, selected) -> { if ((Boolean) selected) new CallbackRouter(this, 0).onChannelSelected((EPGChannel) item); };
    }

    public void hideChannelList() {
        channelGrid.setVisibility(View.GONE);
    }

    public void setCurrentChannel(EPGChannel channel) {
        selectChannel(channel);
    }

    public void playCurrentChannel(Object epg) {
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
