/*
 * Movie playback built on PlayerActivity: it adds a list of recent movies, offers to resume from
 * the movie's saved time, and saves the position when the screen stops. onCreate relies on the
 * parent having already read name and url from the intent. Subtitles come from the player's own
 * text tracks when it has them, and otherwise from the parent's server search.
 */
package com.ibobplayer.ibo.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MoviePlayerCallback;
import app.callbacks.MovieSubtitleListener;
import app.data.ChannelRepository;
import app.dialogs.ResumeDialog;
import app.store.ResumeMovieTransaction;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.ResumeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoviePlayerActivity extends PlayerActivity {
    public final MoviesAdapter moviesAdapter = new MoviesAdapter();
    public ResumeDialog resumeDialog;
    public long lastPosition;
    public MovieModel movie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView movieList = findViewById(R.id.movieList);
        movieList.setLayoutManager(new LinearLayoutManager(this));
        movieList.setAdapter(moviesAdapter);
        ChannelRepository repository = ChannelRepository.getInstance();
        moviesAdapter.updateItems(repository.getRecentMovies());
        movie = repository.realm.where(MovieModel.class).c("name", name).e();
        // A movie missing from the realm starts at 0 and is not saved in onStop.
        lastPosition = movie == null ? 0 : movie.getTime();
        MoviePlayerCallback callback = new MoviePlayerCallback(this, url);
        // Any saved time above 0 first asks the user through ResumeDialog, whose choice goes to
        // MoviePlayerCallback; with 0, playback starts at once.
        if (lastPosition > 0) {
            resumeDialog = new ResumeDialog();
            resumeDialog.listener = callback;
            resumeDialog.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            callback.onStartFromBeginning();
        }
    }

    @Override
    void showSubtitles() {
        a4.n0_2 groups = player.textTracks;
        // textTracks is only set by onSubtitleResponse after a subtitle download, so before that
        // this falls back to the server search.
        if (groups == null) {
            super.showSubtitles();
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < groups.k; i++) {
            // The labels of every group are flattened into one list; "off" goes last, so its index
            // equals the label count.
            Collections.addAll(items, groups.b(i).labels);
        }
        items.add(getString(R.string.subtitle_off));
        // MovieSubtitleListener gets both the flat list and the groups it came from.
        showPicker(items, new MovieSubtitleListener(this, items, groups));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (movie != null) {
            // The ResumeModel holds the name and the player's position at stop time, passed with
            // kind 1.
            ChannelRepository.getInstance().realm.M(new ResumeMovieTransaction(
                    new ResumeModel(name, movie.getPro(), player.position, movie.getTmdb_id()), 1));
            new CallbackRouter(this, 0).onMoviesChanged();
            // The recent list is read back from the repository after the write and copied into
            // preferences.
            preferences.setRecentMovies(ChannelRepository.getInstance().getRecentMovies());
        }
    }

    public static final class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * updateItems replaces this reference with the given list.
         */
        public List<MovieModel> items = new ArrayList<>();

        public void updateItems(List<MovieModel> movies) {
            items = movies;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView showing the movie name, with no layout file.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
