/*
 * Searches live channels and movies at the same time. When the search box fires an editor action,
 * the typed text goes to the shared ChannelRepository twice, once for channels and once for
 * movies. Each result replaces the contents of its own list adapter. The adapters' label functions
 * cast every item, so the channel list must hold only EPGChannel objects and the movie list only
 * MovieModel objects.
 */
package com.ibobplayer.ibo.activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MovieListAdapter;
import app.callbacks.MultiCallback;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;

public class SearchActivity extends AppCompatActivity {
    public PrefsStore preferences;
    public boolean fromLive;
    public MovieListAdapter channelAdapter = new MovieListAdapter(o -> ((EPGChannel) o).getName());
    public MovieListAdapter movieAdapter = new MovieListAdapter(o -> ((MovieModel) o).getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        preferences = new PrefsStore(this);
        // False when the launching intent carries no from_live extra.
        fromLive = getIntent().getBooleanExtra("from_live", false);
        channelAdapter.listener = new MultiCallback(this, 3);
        movieAdapter.listener = new CallbackRouter(this, 7);
        ((RecyclerView) findViewById(R.id.channel_list)).setAdapter(channelAdapter);
        ((RecyclerView) findViewById(R.id.movie_list)).setAdapter(movieAdapter);
        ((EditText) findViewById(R.id.search_edit)).setOnEditorActionListener((v, action, event) -> {
            CategoryModel all = new CategoryModel("all_id", "");
            String text = v.getText().toString();
            channelAdapter.setMovies(ChannelRepository.getInstance().getChannels(all, text, false, 0));
            movieAdapter.setMovies(ChannelRepository.getInstance().getMovies(all, text, false, 0));
            // Returning true marks the editor action as handled, so the key's default action does
            // not also run.
            return true;
        });
    }
}
