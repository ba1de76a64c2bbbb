/*
 * Realm transaction that runs the d() chain on the query for one model class and then passes the
 * list to realm.R, both in the same transaction. Kind 0 targets EPGChannel, 1 MovieModel, and any
 * other value SeriesModel.
 */
package app.store;

import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

import java.util.List;

public final class ReplaceListTransaction implements Realm.Transaction {
    public final int kind;
    public final List items;

    public ReplaceListTransaction(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.kind) {
            case 0:
                realm.where(EPGChannel.class).d().d();
                realm.R(items);
                return;
            case 1:
                realm.where(MovieModel.class).d().d();
                realm.R(items);
                return;
            default:
                realm.where(SeriesModel.class).d().d();
                realm.R(items);
                return;
        }
    }
}
