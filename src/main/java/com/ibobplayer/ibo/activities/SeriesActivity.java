/*
 * Lists the stored series and opens the episode screen for the one selected, while a separate
 * listener flips a series' favourite flag through ChannelRepository. Each row label is the series
 * name, with a star appended when is_favorite() is true. On every creation it also sends a
 * subtitle login request to the server's /subtitles/login path. The request is built from two
 * string resources and a key from Constants, and its answer is handed to a MultiCallback.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MovieListAdapter;
import app.callbacks.ActionDispatcher;
import app.callbacks.MultiCallback;
import app.common.Constants;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.listeners.ItemActionListener;
import app.requests.SubtitleRequest;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.SeriesModel;

import java.util.Map;

import org.json.JSONObject;

public class SeriesActivity extends AppCompatActivity {
    public PrefsStore preferences;
    public MovieListAdapter seriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        preferences = new PrefsStore(this);
        // Example: a favourite series named "Lost" shows as "Lost ★", and a non-favourite shows
        // just "Lost".
        seriesAdapter = new MovieListAdapter(o -> ((SeriesModel) o).getName() + (((SeriesModel) o).is_favorite() ? " \u2605" : ""));
        seriesAdapter.setMovies(ChannelRepository.getInstance().realm.where(SeriesModel.class).d());
        seriesAdapter.listener = (item, position, selected) -> {
            // The third listener argument must be a Boolean; only true opens the next screen, and
            // only the series name is passed to it.
            if ((Boolean) selected) {
                startActivity(new Intent(this, SeriesSecondActivity.class).putExtra("name", ((SeriesModel) item).getName()));
            }
        };
        seriesAdapter.favoriteListener = new AdapterListener(this);
        ((RecyclerView) findViewById(R.id.series_list)).setAdapter(seriesAdapter);
        SubtitleRequest login = new SubtitleRequest(this);
        login.listener = new MultiCallback(this, 0);
        login.send(new JSONObject(Map.of("username", getString(R.string.subtitle_user), "password", getString(R.string.subtitle_password))),
                Constants.SERVER + "/subtitles/login", Constants.SUBTITLE_KEY.trim(), null);
    }

    public static class AdapterListener implements ItemActionListener {
        public SeriesActivity activity;

        public AdapterListener(SeriesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemAction(Object item, Object position, Object selected) {
            SeriesModel series = (SeriesModel) item;
            // Sends the negation of the current flag, so a favourite becomes a non-favourite and
            // back again; the position from the adapter must be an Integer for the cast to
            // succeed.
            ChannelRepository.getInstance().setFavorite(series.getName(), !series.is_favorite(), 2, new ActionDispatcher(this, (Integer) position, 2));
        }
    }
}
