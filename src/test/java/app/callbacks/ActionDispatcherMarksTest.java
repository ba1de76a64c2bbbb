package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ibobplayer.ibo.activities.MovieActivity;
import com.ibobplayer.ibo.activities.SeriesActivity;
import com.ibobplayer.ibo.activities.SeriesSecondActivity;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;

import app.data.ChannelRepository;
import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ActionDispatcher kinds 1, 2 and 3, reached by a long press on a movie, series or episode row. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherMarksTest {
    static TextView toggle(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String stored(android.app.Activity activity, String key) {
        return activity.getSharedPreferences("settings", 0).getString(key, null);
    }

    @Test
    public void favouriteMarksRefreshRowsAndPreferences() throws Exception {
        // The series screen logs in to the subtitle service on start.
        server.StandInServer.start();
        Realm realm = ChannelRepository.getInstance().realm;
        realm.n();
        Gson gson = new Gson();
        realm.R(List.of(gson.fromJson("{name:'Up',category_id:'7'}", MovieModel.class),
                gson.fromJson("{name:'Dark',category_id:'7'}", MovieModel.class),
                gson.fromJson("{name:'Lost',episodes:[{name:'E1',url:'u1'},{name:'E2',url:'u2'}]}", SeriesModel.class)));
        LTVApp.movieCategories = new java.util.ArrayList<>(List.of(new CategoryModel("all_id", "All"), new CategoryModel("7", "Drama")));

        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        assertEquals("All(2)", movies.categoryTitle.getText().toString());
        assertEquals("Dark \u2605", toggle(movies.movieGrid, 1).getText().toString());
        assertEquals("[\"Dark\"]", stored(movies, "movie_favorites"));
        assertEquals("Dark", toggle(movies.movieGrid, 1).getText().toString());
        assertEquals("[]", stored(movies, "movie_favorites"));

        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        RecyclerView seriesList = series.findViewById(com.ibobplayer.ibo.R.id.series_list);
        assertEquals("Lost \u2605", toggle(seriesList, 0).getText().toString());
        assertEquals("[\"Lost\"]", stored(series, "series_favorites"));

        Intent intent = new Intent().putExtra("name", "Lost");
        SeriesSecondActivity episodes = Robolectric.buildActivity(SeriesSecondActivity.class, intent).setup().get();
        toggle(episodes.findViewById(com.ibobplayer.ibo.R.id.series_list), 1);
        assertEquals("[]", stored(episodes, "series_favorites"));
    }
}
