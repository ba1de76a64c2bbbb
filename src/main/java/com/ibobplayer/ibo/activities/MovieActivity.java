/*
 * Movie browser with a category list from LTVApp.movieCategories and a four-column grid of the
 * chosen category's movies. showCategory is the one method that fills the grid. It runs at start
 * with category 0 and on the search box's editor action. The category list reports its events to
 * CallbackRouter kind 4. Selecting a movie in the grid opens MovieInfoActivity by name, and the
 * grid's favourite toggle goes through AdapterListener.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MovieListAdapter;
import app.callbacks.ActionDispatcher;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.listeners.ItemActionListener;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.MovieModel;

import io.realm.u0_2;

public class MovieActivity extends AppCompatActivity {
    public int focusedCategory;
    public int currentCategory;
    /**
     * Starts at 0 and is passed to getMovies as the order on every showCategory.
     */
    public int sortMode;
    public PrefsStore preferences;
    public EditText searchEdit;
    public TextView categoryTitle;
    public u0_2<MovieModel> movies;
    public MovieListAdapter movieAdapter;
    public MovieListAdapter categoryAdapter;
    public VerticalGridView movieGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        preferences = new PrefsStore(this);
        searchEdit = findViewById(R.id.search_edit);
        categoryTitle = findViewById(R.id.category_title);
        movieGrid = findViewById(R.id.movie_grid);
        movieGrid.setNumColumns(4);
        // Grid labels end in a star for favourites, e.g. "Heat ★".
        movieAdapter = new MovieListAdapter(o -> ((MovieModel) o).getName() + (((MovieModel) o).is_favorite() ? " \u2605" : ""));
        movieAdapter.listener = (item, position, selected) -> {
            if ((Boolean) selected) {
                // Only the name is passed; MovieInfoActivity finds the movie again from it.
                startActivity(new Intent(this, MovieInfoActivity.class).putExtra("name", ((MovieModel) item).getName()));
            }
        };
        movieAdapter.favoriteListener = new AdapterListener(this);
        movieGrid.setAdapter(movieAdapter);
        categoryAdapter = new MovieListAdapter(o -> ((CategoryModel) o).getName());
        categoryAdapter.setMovies(LTVApp.movieCategories);
        categoryAdapter.listener = new CallbackRouter(this, 4);
        ((RecyclerView) findViewById(R.id.category_list)).setAdapter(categoryAdapter);
        searchEdit.setOnEditorActionListener((v, action, event) -> {
            // Any editor action reruns the current category with the typed text; returning true
            // consumes the action.
            showCategory(currentCategory);
            return true;
        });
        showCategory(0);
    }

    /** Shows the category's movies that match the search text. */
    public void showCategory(int position) {
        // position must be valid in movieCategories; the call with 0 at start needs at least one
        // category.
        CategoryModel category = LTVApp.movieCategories.get(position);
        currentCategory = position;
        movies = ChannelRepository.getInstance().getMovies(category, searchEdit.getText().toString(), preferences.isPlaylistMode(), sortMode);
        // The title shows the count of matches, e.g. "Drama(12)" for 12 movies.
        categoryTitle.setText(category.getName() + "(" + movies.size() + ")");
        movieAdapter.setMovies(movies);
    }

    /** The grid's favourite toggle; ActionDispatcher kind 1 then refreshes the row and preferences. */
    public static class AdapterListener implements ItemActionListener {
        public MovieActivity activity;

        public AdapterListener(MovieActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemAction(Object item, Object position, Object selected) {
            MovieModel movie = (MovieModel) item;
            // The position arrives as an Integer from the grid; kind 1 is the movie favourite, as
            // in MovieInfoActivity.
            ChannelRepository.getInstance().setFavorite(movie.getName(), !movie.is_favorite(), 1, new ActionDispatcher(this, (Integer) position, 1));
        }
    }
}
