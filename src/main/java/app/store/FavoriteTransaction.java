/*
 * Realm transaction that sets is_favorite to true on the record that androidx.activity.e_2.g
 * returns for the field "name" and the stored name; kind picks the model class. It only ever sets
 * the flag, never clears it, and writes nothing when g returns null. Kinds 0, 4 and 5 use
 * EPGChannel, 1, 6 and 7 use MovieModel, and 2, 3 and every other value use SeriesModel.
 */
package app.store;

import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;

public final class FavoriteTransaction implements Realm.Transaction {
    /**
     * Values outside 0–7, negative ones included, fall to the SeriesModel default.
     */
    public final int kind;
    /**
     * Value matched against the "name" field; every kind looks up by it.
     */
    public final String name;

    public FavoriteTransaction(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override
    public final void execute(Realm realm) {
        // Branches differ only in class, so changing one model's handling means editing each case
        // that names it: three for EPGChannel, three for MovieModel, and two plus the default for
        // SeriesModel.
        switch (this.kind) {
            case 0:
                EPGChannel ePGChannel = (EPGChannel) androidx.activity.e_2.g(realm, EPGChannel.class, "name", this.name);
                if (ePGChannel != null) {
                    ePGChannel.setIs_favorite(true);
                    return;
                }
                return;
            case 1:
                MovieModel movieModel = (MovieModel) androidx.activity.e_2.g(realm, MovieModel.class, "name", this.name);
                if (movieModel != null) {
                    movieModel.setIs_favorite(true);
                    return;
                }
                return;
            case 2:
                SeriesModel seriesModel = (SeriesModel) androidx.activity.e_2.g(realm, SeriesModel.class, "name", this.name);
                if (seriesModel != null) {
                    seriesModel.setIs_favorite(true);
                    return;
                }
                return;
            case 3:
                SeriesModel seriesModel2 = (SeriesModel) androidx.activity.e_2.g(realm, SeriesModel.class, "name", this.name);
                if (seriesModel2 != null) {
                    seriesModel2.setIs_favorite(true);
                    return;
                }
                return;
            case 4:
                EPGChannel ePGChannel2 = (EPGChannel) androidx.activity.e_2.g(realm, EPGChannel.class, "name", this.name);
                if (ePGChannel2 != null) {
                    ePGChannel2.setIs_favorite(true);
                    return;
                }
                return;
            case 5:
                EPGChannel ePGChannel3 = (EPGChannel) androidx.activity.e_2.g(realm, EPGChannel.class, "name", this.name);
                if (ePGChannel3 != null) {
                    ePGChannel3.setIs_favorite(true);
                    return;
                }
                return;
            case 6:
                MovieModel movieModel2 = (MovieModel) androidx.activity.e_2.g(realm, MovieModel.class, "name", this.name);
                if (movieModel2 != null) {
                    movieModel2.setIs_favorite(true);
                    return;
                }
                return;
            case 7:
                MovieModel movieModel3 = (MovieModel) androidx.activity.e_2.g(realm, MovieModel.class, "name", this.name);
                if (movieModel3 != null) {
                    movieModel3.setIs_favorite(true);
                    return;
                }
                return;
            default:
                SeriesModel seriesModel3 = (SeriesModel) androidx.activity.e_2.g(realm, SeriesModel.class, "name", this.name);
                if (seriesModel3 != null) {
                    seriesModel3.setIs_favorite(true);
                    return;
                }
                return;
        }
    }
}
