package settings;

import com.ibobplayer.ibo.apps.LTVApp;

import java.util.HashSet;
import java.util.Set;

/** Ids of the live, movie and series categories the parent PIN protects, kept in the preferences. */
public final class ProtectedCategories {
    public static final String[] KEYS = {"protected_live", "protected_movie", "protected_series"};
    public static Set<String> lockedLiveIds = load(0);
    public static Set<String> lockedMovieIds = load(1);
    public static Set<String> lockedSeriesIds = load(2);

    static Set<String> load(int kind) {
        return new HashSet<>(new app.data.PrefsStore(LTVApp.instance).sharedPreferences.getStringSet(KEYS[kind], new HashSet<>()));
    }

    public static Set<String> ids(int kind) {
        return kind == 0 ? lockedLiveIds : kind == 1 ? lockedMovieIds : lockedSeriesIds;
    }
}
