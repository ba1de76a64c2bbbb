/*
 * Realm transaction that copies resume data into the MovieModel the query's e() returns after
 * c("name", name) is applied. Kind 0 sets is_recent and copies pro, and last_position into time;
 * kind 1 and every other value also copy tmdb_id. When e() returns null nothing is written.
 */
package app.store;

import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.ResumeModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ResumeMovieTransaction implements Realm.Transaction {
    /**
     * 0 leaves tmdb_id untouched; any other value, negatives included, behaves like 1.
     */
    public final int kind;
    /**
     * Source of the lookup name and of every copied value; read only inside execute.
     */
    public final ResumeModel resume;

    public ResumeMovieTransaction(ResumeModel resumeModel, int i) {
        this.kind = i;
        this.resume = resumeModel;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.kind) {
            case 0:
                ResumeModel resumeModel = this.resume;
                RealmQuery query = realm.where(MovieModel.class);
                query.c("name", resumeModel.getName());
                MovieModel movieModel = (MovieModel) query.e();
                if (movieModel != null) {
                    movieModel.setIs_recent(true);
                    movieModel.setPro(resumeModel.getPro());
                    // The resume's last_position lands in the movie's time field, not a field of
                    // the same name.
                    movieModel.setTime(resumeModel.getLast_position());
                    return;
                }
                return;
            case 1:
                ResumeModel resumeModel2 = this.resume;
                RealmQuery query2 = realm.where(MovieModel.class);
                query2.c("name", resumeModel2.getName());
                MovieModel movieModel2 = (MovieModel) query2.e();
                if (movieModel2 != null) {
                    movieModel2.setIs_recent(true);
                    movieModel2.setPro(resumeModel2.getPro());
                    movieModel2.setTime(resumeModel2.getLast_position());
                    movieModel2.setTmdb_id(resumeModel2.getTmdb_id());
                    return;
                }
                return;
            default:
                ResumeModel resumeModel3 = this.resume;
                RealmQuery query3 = realm.where(MovieModel.class);
                query3.c("name", resumeModel3.getName());
                MovieModel movieModel3 = (MovieModel) query3.e();
                if (movieModel3 != null) {
                    movieModel3.setIs_recent(true);
                    movieModel3.setPro(resumeModel3.getPro());
                    movieModel3.setTime(resumeModel3.getLast_position());
                    movieModel3.setTmdb_id(resumeModel3.getTmdb_id());
                    return;
                }
                return;
        }
    }
}
