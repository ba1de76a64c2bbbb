/*
 * Realm transaction that marks the SeriesModel returned by the query's e(), after c("name", name),
 * as recent and copies season_pos and episode_pos from the resume record. All three branches run
 * identical code, so kind does not change the outcome; a null result writes nothing.
 */
package app.store;

import com.ibobplayer.ibo.models.ResumeSeriesModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ResumeSeriesTransaction implements Realm.Transaction {
    /**
     * Every value, 0, 1 or any other, takes the same path.
     */
    public final int kind;
    /**
     * Source of the name used in the lookup and of both positions; read only inside execute.
     */
    public final ResumeSeriesModel resume;

    public ResumeSeriesTransaction(ResumeSeriesModel resumeSeriesModel, int i) {
        this.kind = i;
        this.resume = resumeSeriesModel;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.kind) {
            case 0:
                ResumeSeriesModel resumeSeriesModel = this.resume;
                RealmQuery query = realm.where(SeriesModel.class);
                query.c("name", resumeSeriesModel.getName());
                SeriesModel seriesModel = (SeriesModel) query.e();
                if (seriesModel != null) {
                    seriesModel.setIs_recent(true);
                    // Season and episode positions are copied together so the stored series keeps
                    // both from the same resume record.
                    seriesModel.setSeason_pos(resumeSeriesModel.getSeason_pos());
                    seriesModel.setEpisode_pos(resumeSeriesModel.getEpisode_pos());
                    return;
                }
                return;
            case 1:
                ResumeSeriesModel resumeSeriesModel2 = this.resume;
                RealmQuery query2 = realm.where(SeriesModel.class);
                query2.c("name", resumeSeriesModel2.getName());
                SeriesModel seriesModel2 = (SeriesModel) query2.e();
                if (seriesModel2 != null) {
                    seriesModel2.setIs_recent(true);
                    seriesModel2.setSeason_pos(resumeSeriesModel2.getSeason_pos());
                    seriesModel2.setEpisode_pos(resumeSeriesModel2.getEpisode_pos());
                    return;
                }
                return;
            default:
                ResumeSeriesModel resumeSeriesModel3 = this.resume;
                RealmQuery query3 = realm.where(SeriesModel.class);
                query3.c("name", resumeSeriesModel3.getName());
                SeriesModel seriesModel3 = (SeriesModel) query3.e();
                if (seriesModel3 != null) {
                    seriesModel3.setIs_recent(true);
                    seriesModel3.setSeason_pos(resumeSeriesModel3.getSeason_pos());
                    seriesModel3.setEpisode_pos(resumeSeriesModel3.getEpisode_pos());
                    return;
                }
                return;
        }
    }
}
