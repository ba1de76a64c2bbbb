/*
 * Shows the episodes of one series, named in the intent, and starts a player for the chosen
 * episode. TvDetector picks the TV player on a TV and the mobile player otherwise. Both players
 * get the series name, the episode URL and the row position as episode_pos. That position is what
 * SeriesPlayerActivity later stores as the resume point.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MovieListAdapter;
import app.callbacks.ActionDispatcher;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.listeners.ItemActionListener;
import app.utils.TvDetector;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.mobile.SeriesMobilePlayer;
import com.ibobplayer.ibo.models.EpisodeModel;
import com.ibobplayer.ibo.models.SeriesModel;

/** A series' episodes; a long press on a row marks the series as favourite. */
public class SeriesSecondActivity extends AppCompatActivity {
    public PrefsStore preferences;
    public SeriesModel series;
    public MovieListAdapter seriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the series list layout, so the same series_list view holds the episodes here.
        setContentView(R.layout.activity_series);
        preferences = new PrefsStore(this);
        series = ChannelRepository.getInstance().realm.where(SeriesModel.class).c("name", getIntent().getStringExtra("name")).e();
        seriesAdapter = new MovieListAdapter(o -> ((EpisodeModel) o).getName());
        seriesAdapter.setMovies(series.getEpisodes());
        seriesAdapter.listener = (item, position, selected) -> {
            if ((Boolean) selected) {
                // No season_pos extra is sent, so the player's onStop saves season 0 for every
                // episode started from this screen.
                startActivity(new Intent(this, TvDetector.isTv(this) ? SeriesPlayerActivity.class : SeriesMobilePlayer.class).putExtra("name", series.getName())
                        .putExtra("url", ((EpisodeModel) item).getUrl()).putExtra("episode_pos", (int) position));
            }
        };
        seriesAdapter.favoriteListener = new AdapterListener(this);
        ((RecyclerView) findViewById(R.id.series_list)).setAdapter(seriesAdapter);
    }

    public static class AdapterListener implements ItemActionListener {
        public SeriesSecondActivity activity;

        public AdapterListener(SeriesSecondActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemAction(Object item, Object position, Object selected) {
            // Acts on the screen's own series, not on the row item, so every row toggles the same
            // favourite flag.
            SeriesModel series = activity.series;
            ChannelRepository.getInstance().setFavorite(series.getName(), !series.is_favorite(), 2, new ActionDispatcher(this, (Integer) position, 3));
        }
    }
}
