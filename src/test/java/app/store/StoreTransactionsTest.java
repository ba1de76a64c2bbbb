package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.ChannelRepository;

import com.google.gson.Gson;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.ResumeModel;
import com.ibobplayer.ibo.models.ResumeSeriesModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class StoreTransactionsTest {
    private final Realm realm = ChannelRepository.getInstance().realm;
    private final Gson gson = new Gson();

    private <T> T model(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    private <T> T find(Class<T> cls, String name) {
        return realm.where(cls).c("name", name).e();
    }

    @Before
    public void fill() {
        realm.n();
        realm.R(Arrays.asList(model(EPGChannel.class, "{name:'News'}"), model(MovieModel.class, "{name:'Up', tmdb_id:'1'}"),
                model(SeriesModel.class, "{name:'Lost'}")));
    }

    @Test
    public void favouriteByNameForEveryKind() {
        for (int kind = -1; kind <= 8; kind++) {
            fill();
            realm.M(new FavoriteTransaction("Nothing", kind));
            realm.M(new FavoriteTransaction(kind == 0 || kind == 4 || kind == 5 ? "News" : kind == 1 || kind == 6 || kind == 7 ? "Up" : "Lost", kind));
            boolean channel = find(EPGChannel.class, "News").is_favorite();
            boolean movie = find(MovieModel.class, "Up").is_favorite();
            boolean series = find(SeriesModel.class, "Lost").is_favorite();
            assertEquals("kind " + kind, 1, (channel ? 1 : 0) + (movie ? 1 : 0) + (series ? 1 : 0));
        }
        assertEquals(Arrays.asList("Lost"), ChannelRepository.getInstance().getSeriesFavorites());
    }

    @Test
    public void lockChannelByName() {
        for (int kind = 0; kind < 3; kind++) {
            fill();
            realm.M(new LockChannelTransaction("Other", kind));
            assertFalse(find(EPGChannel.class, "News").is_locked());
            realm.M(new LockChannelTransaction("News", kind));
            assertEquals(Arrays.asList("News"), ChannelRepository.getInstance().getLockedChannels());
        }
    }

    @Test
    public void replaceEachList() {
        List<Class<?>> classes = Arrays.asList(EPGChannel.class, MovieModel.class, SeriesModel.class);
        for (int kind = 0; kind < 3; kind++) {
            fill();
            Object fresh = model(classes.get(kind), "{name:'New'}");
            realm.M(new ReplaceListTransaction(Arrays.asList(fresh), kind));
            assertEquals(Arrays.asList(fresh), realm.where(classes.get(kind)).d());
            for (Class<?> other : classes) {
                assertEquals(1, realm.where(other).d().size());
            }
        }
    }

    @Test
    public void movieResumeCopiesProgress() {
        realm.M(new ResumeMovieTransaction(new ResumeModel("Up", 40, 1200L, "9"), 0));
        MovieModel movie = find(MovieModel.class, "Up");
        assertTrue(movie.is_recent());
        assertEquals(40, movie.getPro());
        assertEquals(1200L, movie.getTime());
        assertEquals("1", movie.getTmdb_id());
        realm.M(new ResumeMovieTransaction(new ResumeModel("Up", 50, 1300L, "9"), 1));
        assertEquals("9", movie.getTmdb_id());
        realm.M(new ResumeMovieTransaction(new ResumeModel("Gone", 50, 1300L, "9"), 2));
        assertNull(find(MovieModel.class, "Gone"));
    }

    @Test
    public void seriesResumeCopiesPosition() {
        for (int kind = 0; kind < 3; kind++) {
            realm.M(new ResumeSeriesTransaction(new ResumeSeriesModel("Lost", kind + 1, kind + 4), kind));
            SeriesModel series = find(SeriesModel.class, "Lost");
            assertTrue(series.is_recent());
            assertEquals(kind + 1, series.getSeason_pos());
            assertEquals(kind + 4, series.getEpisode_pos());
        }
    }
}
