/*
 * Runs each store transaction through Realm.M against the repository's shared realm and checks
 * which stored rows it changed. fill resets the store to one row named A with tmdb_id 1 for each
 * of channel, movie and series; it runs before every test, and the loops call it again so each
 * kind starts from that state. Rows are looked up by name through find.
 */
package app.store;

import static com.ibobplayer.ibo.MainActivityTest.json;
import static org.junit.Assert.*;

import app.data.ChannelRepository;

import com.ibobplayer.ibo.models.*;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class StoreTransactionsTest {
    /**
     * The same realm instance the app code uses. Row counts assume fill ran just before.
     */
    final Realm realm = ChannelRepository.getInstance().realm;
    final List<Class<?>> classes = Arrays.asList(EPGChannel.class, MovieModel.class, SeriesModel.class);

    <T> T find(Class<T> cls, String name) {
        return realm.where(cls).c("name", name).e();
    }

    @Before
    public void fill() {
        realm.n();
        for (Class<?> c : classes) {
            // json parses the same literal into each model class.
            realm.R(Arrays.asList(json("{name:'A', tmdb_id:'1'}", c)));
        }
    }

    @Test
    public void favouriteByNameForEveryKind() {
        // Kinds outside 0 to 2 are tried too: 0, 4 and 5 mark the channel; 1, 6 and 7 mark the
        // movie; every other kind, including -1 and 8, marks the series.
        for (int kind = -1; kind <= 8; kind++) {
            fill();
            // B matches no row, so this call must change nothing before A is marked.
            realm.M(new FavoriteTransaction("B", kind));
            realm.M(new FavoriteTransaction("A", kind));
            int expected = kind == 0 || kind == 4 || kind == 5 ? 0 : kind == 1 || kind == 6 || kind == 7 ? 1 : 2;
            assertEquals("kind " + kind, Arrays.asList(expected == 0, expected == 1, expected == 2), Arrays.asList(
                    find(EPGChannel.class, "A").is_favorite(), find(MovieModel.class, "A").is_favorite(), find(SeriesModel.class, "A").is_favorite()));
        }
    }

    @Test
    public void lockChannelByName() {
        for (int kind = 0; kind < 3; kind++) {
            fill();
            realm.M(new LockChannelTransaction("B", kind));
            assertFalse(find(EPGChannel.class, "A").is_locked());
            realm.M(new LockChannelTransaction("A", kind));
            assertTrue(find(EPGChannel.class, "A").is_locked());
        }
    }

    @Test
    public void replaceEachList() {
        for (int kind = 0; kind < 3; kind++) {
            fill();
            Object fresh = json("{name:'New'}", classes.get(kind));
            // kind picks the class from classes. For example, kind 1 replaces the movie list with
            // New, while channel and series keep A.
            realm.M(new ReplaceListTransaction(Arrays.asList(fresh), kind));
            for (Class<?> c : classes) {
                assertEquals(1, realm.where(c).d().size());
                assertNotNull(find(c, c == classes.get(kind) ? "New" : "A"));
            }
        }
    }

    @Test
    public void resumeCopiesProgress() {
        // Kind 0 marks A recent and copies progress 40 and time 1200 but keeps tmdb_id 1. Kind 2
        // also copies the tmdb_id 9.
        realm.M(new ResumeMovieTransaction(new ResumeModel("A", 40, 1200L, "9"), 0));
        MovieModel movie = find(MovieModel.class, "A");
        assertEquals(Arrays.asList(true, 40, 1200L, "1"), Arrays.asList(movie.is_recent(), movie.getPro(), movie.getTime(), movie.getTmdb_id()));
        realm.M(new ResumeMovieTransaction(new ResumeModel("A", 50, 1300L, "9"), 2));
        // movie is a managed object from the store, so it shows the second transaction's change
        // without a new query.
        assertEquals("9", movie.getTmdb_id());
        for (int kind = 0; kind < 3; kind++) {
            realm.M(new ResumeSeriesTransaction(new ResumeSeriesModel("A", kind + 1, kind + 4), kind));
            SeriesModel series = find(SeriesModel.class, "A");
            // For each kind k, the season position becomes k+1 and the episode position k+4, as
            // given.
            assertEquals(Arrays.asList(true, kind + 1, kind + 4), Arrays.asList(series.is_recent(), series.getSeason_pos(), series.getEpisode_pos()));
        }
    }

    @Test
    public void episodesAndSeriesReplacedByTheList() {
        realm.R(Arrays.asList(json("{name:'Old'}", EpisodeModel.class)));
        SeriesModel series = json("{name:'Lost'}", SeriesModel.class);
        EpisodeModel episode = json("{name:'Pilot'}", EpisodeModel.class);
        // The mixed list replaces both series and episodes: Old is gone, while the channel from
        // fill stays.
        realm.M(new EpisodeSeriesTransaction(Arrays.asList(series, episode)));
        assertEquals(List.of(List.of(series), List.of(episode), 1), List.of(realm.where(SeriesModel.class).d(),
                realm.where(EpisodeModel.class).d(), realm.where(EPGChannel.class).d().size()));
    }
}
