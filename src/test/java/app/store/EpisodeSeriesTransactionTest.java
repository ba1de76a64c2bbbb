package app.store;

import static com.ibobplayer.ibo.MainActivityTest.json;
import static org.junit.Assert.assertEquals;

import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.EpisodeModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Test;

public class EpisodeSeriesTransactionTest {
    @Test
    public void replacesAllEpisodesAndSeriesWithTheList() {
        Realm realm = Realm.getDefaultInstance();
        realm.n();
        realm.R(Arrays.asList(json("{name:'Old'}", EpisodeModel.class),
                json("{name:'Gone'}", SeriesModel.class), json("{name:'News'}", EPGChannel.class)));
        SeriesModel series = json("{name:'Lost'}", SeriesModel.class);
        EpisodeModel episode = json("{name:'Pilot'}", EpisodeModel.class);
        realm.M(new EpisodeSeriesTransaction(Arrays.asList(series, episode)));
        assertEquals(Arrays.asList(series), realm.where(SeriesModel.class).d());
        assertEquals(Arrays.asList(episode), realm.where(EpisodeModel.class).d());
        assertEquals(1, realm.where(EPGChannel.class).d().size());
    }
}
