/*
 * Packs a kind code, a target object and an int argument so one class can act as several
 * callbacks; run() and invoke() each switch on kind to decide how to cast target and what to do
 * with argument. In run(), kinds 0 to 3 refresh a favourites row on a live, movie or series screen
 * and then save the repository's current favourites to preferences. Any other kind does the same
 * for locked channels on the mobile live screen. In invoke(), kinds 5 and 6 and any other kind
 * pass target and argument to a method on the receiver. The caller must pair kind with a target of
 * the matching type, or the cast throws ClassCastException.
 */
package app.callbacks;

import app.data.ChannelRepository;
import app.data.LiveChannelCallback;

import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.activities.MovieActivity;
import com.ibobplayer.ibo.activities.SeriesActivity;
import com.ibobplayer.ibo.activities.SeriesSecondActivity;
import com.ibobplayer.ibo.activities.mobile.LiveChannelMobileActivity;
import com.ibobplayer.ibo.models.CategoryModel;

public final class ActionDispatcher implements LiveChannelCallback, v4.q_2.a_2 {
    /**
     * Selects the branch in both run() and invoke(). The two switches cover different ranges: 0 to
     * 3 plus default in run(), and 5, 6 plus default in invoke(). A kind of 5 that reaches run()
     * therefore takes the mobile live branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds a position: the row to redraw in run(), or the position passed to the receiver in
     * invoke().
     */
    public final int argument;

    public ActionDispatcher(Object owner, int arg, int kind) {
        this.kind = kind;
        this.target = owner;
        this.argument = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LiveActivity activity = (LiveActivity) target;
                int index = argument;
                // The category id is compared ignoring case. Outside "fav_id", only the row at
                // index is passed to the adapter. Inside it, the whole channel list is fetched
                // again with the playlist mode and the current order.
                if (!activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("fav_id")) {
                    activity.channelAdapter.notifyItemChanged(index);
                } else {
                    // The shown category is the favourites list itself, so it is queried again.
                    activity.channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "",
                            activity.prefs.isPlaylistMode(), activity.prefs.getLiveOrder());
                    activity.channelAdapter.setChannels(activity.channels, 0);
                }
                // Runs after both branches, so the stored live favourites are read from the
                // repository every time this case runs.
                activity.prefs.setLiveFavorites(ChannelRepository.getInstance().getLiveFavorites());
                // Redraws the category row at the fixed position 3, whichever category is
                // selected.
                activity.categoryAdapter.notifyItemChanged(3);
                break;
            case 1:
                MovieActivity.AdapterListener vh1 = (MovieActivity.AdapterListener) target;
                int pos1 = argument;
                vh1.activity.movieAdapter.notifyItemChanged(pos1);
                // Unlike case 0 there is no category check: only row pos1 is redrawn before the
                // movie favourites are saved.
                vh1.activity.preferences.setMovieFavorites(ChannelRepository.getInstance().getMovieFavorites());
                break;
            case 2:
                SeriesActivity.AdapterListener vh2 = (SeriesActivity.AdapterListener) target;
                int pos2 = argument;
                vh2.activity.seriesAdapter.notifyItemChanged(pos2);
                vh2.activity.preferences.setSeriesFavorites(ChannelRepository.getInstance().getSeriesFavorites());
                break;
            case 3:
                // Same steps as case 2, applied to the second series screen's adapter and
                // preferences.
                SeriesSecondActivity.AdapterListener vh3 = (SeriesSecondActivity.AdapterListener) target;
                int pos3 = argument;
                vh3.activity.seriesAdapter.notifyItemChanged(pos3);
                vh3.activity.preferences.setSeriesFavorites(ChannelRepository.getInstance().getSeriesFavorites());
                break;
            default:
                LiveChannelMobileActivity mobileActivity = (LiveChannelMobileActivity) target;
                int pos4 = argument;
                // Here the category id that forces a full reload is "lock_id" rather than
                // "fav_id"; in any other category only row pos4 is redrawn.
                if (!((CategoryModel) mobileActivity.categories.get(mobileActivity.selectedCategoryPosition)).getId().equalsIgnoreCase("lock_id")) {
                    mobileActivity.channelAdapter.notifyItemChanged(pos4);
                } else {
                    mobileActivity.channels = ChannelRepository.getInstance().getChannels((CategoryModel) mobileActivity.categories.get(mobileActivity.selectedCategoryPosition), "",
                            mobileActivity.preferences.isPlaylistMode(), mobileActivity.preferences.getLiveOrder());
                    mobileActivity.channelAdapter.setChannels(mobileActivity.channels, 0);
                }
                // Runs after both branches, so the stored locked channels follow the repository
                // after each call.
                mobileActivity.preferences.setLockedChannels(ChannelRepository.getInstance().getLockedChannels());
                break;
        }
    }

    @Override
    public void invoke(Object receiver) {
        switch (kind) {
            case 5: {
                v2.c1_2 fav = (v2.c1_2) target;
                int pos = argument;
                v2.e1_2.c_2 list = (v2.e1_2.c_2) receiver;
                // The l field of fav, not fav itself, is handed over together with the position.
                list.X(fav.l, pos);
                break;
            }
            case 6: {
                v2.l0_2 series = (v2.l0_2) target;
                int pos = argument;
                v2.e1_2.c_2 list = (v2.e1_2.c_2) receiver;
                list.U(series, pos);
                break;
            }
            default: {
                w2.b_2.a_2 item = (w2.b_2.a_2) target;
                int pos = argument;
                w2.b_2 list = (w2.b_2) receiver;
                // Taken by any kind other than 5 or 6; the receiver must then be a w2.b_2.
                list.e0(item, pos);
                break;
            }
        }
    }
}
