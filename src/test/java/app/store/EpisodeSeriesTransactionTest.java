package app.store;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.EpisodeModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import v2.e1_2;

public class EpisodeSeriesTransactionTest {
    private final Gson gson = new Gson();

    @Test
    public void replacesAllEpisodesAndSeriesWithTheList() {
        Realm realm = Realm.getDefaultInstance();
        realm.n();
        realm.R(Arrays.asList(gson.fromJson("{name:'Old'}", EpisodeModel.class),
                gson.fromJson("{name:'Gone'}", SeriesModel.class), gson.fromJson("{name:'News'}", EPGChannel.class)));
        SeriesModel series = gson.fromJson("{name:'Lost'}", SeriesModel.class);
        EpisodeModel episode = gson.fromJson("{name:'Pilot'}", EpisodeModel.class);
        realm.M(new EpisodeSeriesTransaction(Arrays.asList(series, episode)));
        assertEquals(Arrays.asList(series), realm.where(SeriesModel.class).d());
        assertEquals(Arrays.asList(episode), realm.where(EpisodeModel.class).d());
        assertEquals(1, realm.where(EPGChannel.class).d().size());
    }

    @Test
    public void forwardsTheListToAListener() {
        List list = Arrays.asList("a");
        Object[] got = new Object[1];
        new EpisodeSeriesTransaction(list).invoke(new e1_2.c_2() {
            @Override
            public void m(List cues) {
                got[0] = cues;
            }
        });
        assertSame(list, got[0]);
    }
}
