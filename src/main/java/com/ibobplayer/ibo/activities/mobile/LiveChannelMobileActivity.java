/*
 * Adds touch controls on top of LiveActivity: a visible lock button that flips the current
 * channel's locked flag through ChannelRepository, and a click handler on the player view. Several
 * fields copy values or views from the superclass once in onCreate, so later reassignments there
 * are not reflected. The exception is selectedCategoryPosition, which a lock click refreshes.
 */
package com.ibobplayer.ibo.activities.mobile;

import android.os.Bundle;
import android.view.View;

import app.callbacks.ActionDispatcher;
import app.data.ChannelRepository;
import app.data.PrefsStore;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.LiveActivity;

import app.callbacks.ClickHandler2;

public class LiveChannelMobileActivity extends LiveActivity {
    public PrefsStore preferences;
    public int selectedCategoryPosition;
    public boolean isFullScreen;
    public View infoLayout;
    public final Runnable hideInfoRunnable = hideRunnable;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        preferences = prefs;
        selectedCategoryPosition = categoryPosition;
        infoLayout = channelInfoView;
        View lock = findViewById(R.id.lock);
        lock.setVisibility(View.VISIBLE);
        lock.setOnClickListener(v -> {
            selectedCategoryPosition = categoryPosition;
            ChannelRepository.getInstance().setLocked(currentChannel.getName(), !currentChannel.is_locked(), new ActionDispatcher(this, channelPosition, 4));
        });
        findViewById(R.id.player).setOnClickListener(new ClickHandler2(this, 3));
    }

    public void setFullScreen() {
        channelList.setVisibility(View.GONE);
    }
}
