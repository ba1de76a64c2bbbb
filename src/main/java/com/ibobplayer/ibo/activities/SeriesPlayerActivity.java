/*
 * Plays a series episode through the shared PlayerActivity and, when the screen stops, records a
 * resume point for the series. The season and episode positions come from the launching intent,
 * defaulting to 0, and the repository's recent series are then written to preferences.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.data.ChannelRepository;
import app.store.ResumeSeriesTransaction;

import com.ibobplayer.ibo.models.ResumeSeriesModel;

public class SeriesPlayerActivity extends PlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kind = 1;
        // Playback always starts at position 0, since the resume record saved in onStop holds only
        // a season and an episode, never a time.
        playMovie(url, 0L);
        controlLayout.setVisibility(View.VISIBLE);
        startHideTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Intent intent = getIntent();
        ChannelRepository.getInstance().realm.M(new ResumeSeriesTransaction(new ResumeSeriesModel(name,
                intent.getIntExtra("season_pos", 0), intent.getIntExtra("episode_pos", 0)), 1));
        preferences.setRecentSeries(ChannelRepository.getInstance().getRecentSeries());
    }
}
