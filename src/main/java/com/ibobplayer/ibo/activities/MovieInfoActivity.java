/*
 * Details screen for the movie named by the intent, with a title and favourite star, a favourite
 * toggle, a play button and a cast row. onCreate takes the movie from a realm query given the name
 * extra and wires the buttons. It then requests credits from the server using the movie's
 * getTmdb_id. onResult appends the returned cast to casts and rebinds castAdapter. The rest of the
 * screen depends on the movie field, which every handler reads.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MovieListAdapter;
import app.callbacks.MultiCallback;
import app.common.Constants;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.loaders.ListLoader;
import app.ui.listeners.CallbackRouter;
import app.utils.TvDetector;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.mobile.MovieMobilePlayer;
import com.ibobplayer.ibo.models.CastModel;
import com.ibobplayer.ibo.models.MovieModel;

import java.util.ArrayList;
import java.util.List;

import network.RequestHandler;

import org.json.JSONObject;

public class MovieInfoActivity extends AppCompatActivity implements RequestHandler.Callback {
    public PrefsStore preferences;
    public MovieModel movie;
    public List<CastModel> casts = new ArrayList<>();
    public MovieListAdapter castAdapter;
    public TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        preferences = new PrefsStore(this);
        movie = ChannelRepository.getInstance().realm.where(MovieModel.class).c("name", getIntent().getStringExtra("name")).e();
        title = findViewById(R.id.title);
        showTitle();
        findViewById(R.id.favorite_button).setOnClickListener(v -> {
            // Kind 1 is the movie favourite; showTitle then reads is_favorite from movie again to
            // redraw the star.
            ChannelRepository.getInstance().setFavorite(movie.getName(), !movie.is_favorite(), 1, new MultiCallback(this, 5));
            showTitle();
        });
        // TV devices get MoviePlayerActivity and other devices the mobile player; both receive the
        // name and url extras that PlayerActivity reads.
        findViewById(R.id.play_button).setOnClickListener(v -> startActivity(new Intent(this, TvDetector.isTv(this) ? MoviePlayerActivity.class : MovieMobilePlayer.class)
                .putExtra("name", movie.getName()).putExtra("url", movie.getUrl())));
        castAdapter = new MovieListAdapter(o -> ((CastModel) o).getName());
        // Bound to the same list that onResult fills, so the row starts empty.
        castAdapter.setMovies(casts);
        castAdapter.listener = new CallbackRouter(this, 5);
        ((RecyclerView) findViewById(R.id.cast_list)).setAdapter(castAdapter);
        RequestHandler request = new RequestHandler(this);
        request.callback = this;
        request.get(Constants.SERVER + "/credits?tmdb_id=" + movie.getTmdb_id());
    }

    @Override
    public void onResult(JSONObject json, int code) {
        // Appends rather than replaces, so the cast from each response adds to the row.
        casts.addAll(ListLoader.list(json, "cast", CastModel.class));
        castAdapter.setMovies(casts);
    }

    @Override
    public void onFailure(Object error) {
        // No credits to show: the cast row stays empty.
    }

    void showTitle() {
        title.setText(movie.getName() + (movie.is_favorite() ? " \u2605" : ""));
    }
}
