/*
 * Answers list queries for channels, movies and series through select. select walks every stored
 * object of a class, keeps those passing a predicate whose name contains the search text in any
 * case, optionally sorts them by name and wraps them in a u0_2. names returns only the names, in
 * store order. The set methods change one flag on an object looked up by name and then run the
 * callback. One lazily built instance holds the Realm taken when it is first created.
 */
package app.data;

import app.store.FavoriteTransaction;
import app.store.LockChannelTransaction;

import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;

import io.realm.Realm;
import io.realm.u0_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The one entry point to the store. Categories with the ids "all_id", "resume_id", "fav_id" and
 * "lock_id" select by flag; any other category selects by id, or by name in playlist mode.
 */
public final class ChannelRepository {
    private static ChannelRepository instance;
    public final Realm realm = Realm.getDefaultInstance();

    /**
     * Synchronized, so two first calls made at the same moment still build a single instance and
     * open a single Realm.
     */
    public static synchronized ChannelRepository getInstance() {
        if (instance == null) {
            instance = new ChannelRepository();
        }
        return instance;
    }

    /** Order 1 sorts by name A-Z, 2 Z-A; anything else keeps the store's order. */
    private <E> u0_2<E> select(Class<E> cls, Predicate<E> keep, Function<E, String> name, String search, int order) {
        List<E> found = new ArrayList<>();
        // Every object of the class is visited; filtering, search and sorting all happen in this
        // method.
        for (E item : realm.where(cls).d()) {
            // The test is a lowercased substring match, so an empty search keeps whatever keep
            // passes, and news matches Evening News; a null name or search throws.
            if (keep.test(item) && name.apply(item).toLowerCase().contains(search.toLowerCase())) {
                found.add(item);
            }
        }
        // The comparison ignores case and List.sort is stable, so names that differ only in case
        // keep store order; apple, Banana sorts A-Z as apple, Banana.
        Comparator<E> byName = Comparator.comparing(name, String.CASE_INSENSITIVE_ORDER);
        if (order == 1) {
            found.sort(byName);
        } else if (order == 2) {
            found.sort(byName.reversed());
        }
        return new u0_2<>(realm, found);
    }

    private <E> ArrayList<String> names(Class<E> cls, Predicate<E> keep, Function<E, String> name) {
        ArrayList<String> names = new ArrayList<>();
        // An empty search and order 0 return every kept name in store order.
        for (E item : select(cls, keep, name, "", 0)) {
            names.add(name.apply(item));
        }
        return names;
    }

    /** The channels the user hid, which the channel lists leave out. */
    private static List<String> hiddenChannels() {
        // Read again on every call, so a change to the list shows in the next query.
        return new PrefsStore(LTVApp.instance).getHiddenChannels();
    }

    public u0_2<EPGChannel> getChannels(CategoryModel category, String search, boolean playlistMode, int order) {
        return getChannels(category, search, playlistMode, order, hiddenChannels());
    }

    public u0_2<EPGChannel> getChannels(CategoryModel category, String search, boolean playlistMode, int order, List<String> hidden) {
        String id = category.getId();
        // && binds tighter than ||, so each flag id pairs with its own flag, and hidden channels
        // are dropped before any of it. fav_id keeps favourites; in normal mode a category with id
        // 7 keeps channels whose category id is 7.
        return select(EPGChannel.class, c -> !hidden.contains(c.getName()) && (id.equals("all_id") || id.equals("resume_id") && c.is_recent()
                || id.equals("fav_id") && c.is_favorite() || id.equals("lock_id") && c.is_locked()
                || (playlistMode ? category.getName().equalsIgnoreCase(c.getCategory_name()) : id.equals(c.getCategory_id()))),
                EPGChannel::getName, search, order);
    }

    public u0_2<EPGChannel> getGroupChannels(List<String> channelNames, String search) {
        return getGroupChannels(channelNames, search, hiddenChannels());
    }

    public u0_2<EPGChannel> getGroupChannels(List<String> channelNames, String search, List<String> hidden) {
        // Order 0 gives store order, not the order of channelNames, and a name listed twice still
        // yields its channel once.
        return select(EPGChannel.class, c -> channelNames.contains(c.getName()) && !hidden.contains(c.getName()), EPGChannel::getName, search, 0);
    }

    public u0_2<MovieModel> getMovies(CategoryModel category, String search, boolean playlistMode, int sort) {
        String id = category.getId();
        // The same selection as getChannels, but with no hidden list and no lock_id branch, so
        // lock_id falls through to the category comparison.
        return select(MovieModel.class, m -> id.equals("all_id") || id.equals("resume_id") && m.is_recent()
                || id.equals("fav_id") && m.is_favorite()
                || (playlistMode ? category.getName().equalsIgnoreCase(m.getCategory_name()) : id.equals(m.getCategory_id())),
                MovieModel::getName, search, sort);
    }

    public u0_2<MovieModel> getRecentMovies() {
        return select(MovieModel.class, MovieModel::is_recent, MovieModel::getName, "", 0);
    }

    public u0_2<SeriesModel> getRecentSeries() {
        return select(SeriesModel.class, SeriesModel::is_recent, SeriesModel::getName, "", 0);
    }

    public List<String> getMovieFavorites() {
        return names(MovieModel.class, MovieModel::is_favorite, MovieModel::getName);
    }

    public List<String> getLiveFavorites() {
        return names(EPGChannel.class, EPGChannel::is_favorite, EPGChannel::getName);
    }

    public List<String> getSeriesFavorites() {
        return names(SeriesModel.class, SeriesModel::is_favorite, SeriesModel::getName);
    }

    public List<String> getLockedChannels() {
        return names(EPGChannel.class, EPGChannel::is_locked, EPGChannel::getName);
    }

    public ArrayList<String> getRecentChannels() {
        return names(EPGChannel.class, EPGChannel::is_recent, EPGChannel::getName);
    }

    public void setRecent(String name, boolean recent, LiveChannelCallback done) {
        // If the lookup finds no channel, nothing changes; done runs either way.
        realm.M(r -> {
            EPGChannel channel = (EPGChannel) androidx.activity.e_2.g(r, EPGChannel.class, "name", name);
            if (channel != null) {
                channel.setIs_recent(recent);
            }
        });
        done.run();
    }

    /** Kind 0 is a channel, 1 a movie, any other a series (as FavoriteTransaction reads it). */
    public void setFavorite(String name, boolean favorite, int kind, LiveChannelCallback done) {
        // Setting goes through FavoriteTransaction with the name and kind; clearing looks up the
        // class that kind selects and clears its flag.
        if (favorite) {
            realm.M(new FavoriteTransaction(name, kind));
        } else {
            realm.M(r -> {
                // Kind picks the class: 0 is EPGChannel, 1 is MovieModel, anything else is
                // SeriesModel, so both 2 and -1 clear a series.
                Object item = androidx.activity.e_2.g(r, kind == 0 ? EPGChannel.class : kind == 1 ? MovieModel.class : SeriesModel.class, "name", name);
                // A null result matches none of the branches, so an unknown name changes nothing.
                if (item instanceof EPGChannel) {
                    ((EPGChannel) item).setIs_favorite(false);
                } else if (item instanceof MovieModel) {
                    ((MovieModel) item).setIs_favorite(false);
                } else if (item != null) {
                    ((SeriesModel) item).setIs_favorite(false);
                }
            });
        }
        done.run();
    }

    public void setLocked(String name, boolean locked, LiveChannelCallback done) {
        if (locked) {
            // Locking goes through LockChannelTransaction with 0; unlocking clears the flag on the
            // channel it finds, if any.
            realm.M(new LockChannelTransaction(name, 0));
        } else {
            realm.M(r -> {
                EPGChannel channel = (EPGChannel) androidx.activity.e_2.g(r, EPGChannel.class, "name", name);
                if (channel != null) {
                    channel.setIs_locked(false);
                }
            });
        }
        done.run();
    }
}
