/*
 * Realm transaction and listener callback sharing one item list: execute runs the d() chains on
 * the EpisodeModel and SeriesModel queries before handing the list to realm.R, and invoke passes
 * the same list to the listener's m().
 */
package app.store;

import com.ibobplayer.ibo.models.EpisodeModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import java.util.List;

import v2.e1_2;

public final class EpisodeSeriesTransaction implements Realm.Transaction, v4.q_2.a_2 {
    public final List items;

    public EpisodeSeriesTransaction(List list) {
        this.items = list;
    }

    @Override
    public final void execute(Realm realm) {
        realm.where(EpisodeModel.class).d().d();
        realm.where(SeriesModel.class).d().d();
        realm.R(items);
    }

    @Override
    public final void invoke(Object obj) {
        ((e1_2.c_2) obj).m(items);
    }
}
