/*
 * Handles two callbacks for the live TV screen: resetting the selection after the channel data
 * changes, and a channel picked from the search dialog. Both methods read and change fields of the
 * LiveActivity passed to the constructor, such as categories, categoryPosition, channels,
 * channelPosition and the list adapters. onChannelSelected first reloads the unfiltered channel
 * list if a search is active. It then finds the chosen channel's index, selects it, starts or
 * stops the preview, and shows the channel info panel again.
 */
package app.callbacks;

import android.view.View;

import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.models.EPGChannel;

import app.dialogs.ChannelSearchFragment;
import app.data.ChannelRepository;
import app.data.LiveChannelCallback;

import java.util.ArrayList;
import java.util.List;

public final class LiveListener implements LiveChannelCallback, ChannelSearchFragment.ChannelSearchListener {

    public final LiveActivity activity;

    public LiveListener(final LiveActivity activity) {
        this.activity = activity;
    }

    /**
     * When the current category has the id "resume_id" (case ignored), the channel list is
     * refreshed and the adapter, the list view and channelPosition all go back to index 0. Any
     * other category instead selects the first entry of the category adapter.
     */
    @Override
    public final void run() {
        final LiveActivity activity = this.activity;
        if (activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("resume_id")) {
            activity.channelAdapter.refresh();
            activity.channelAdapter.setSelected(0);
            activity.channelList.scrollToPosition(0);
            activity.channelList.setSelectedPosition(0);
            activity.channelPosition = 0;
            return;
        }
        activity.categoryAdapter.setSelected(0);
    }

    /**
     * The activity's channel list can still hold search results, so it is rebuilt for the current
     * category with an empty filter before the picked channel's index is looked up in it.
     */
    @Override
    public final void onChannelSelected(EPGChannel channel) {
        final LiveActivity activity = this.activity;
        activity.hideKeyboard();
        io.realm.u0_2<EPGChannel> channels;

        if (!activity.searchInput.getText().toString().isEmpty()) {
            // Positions from 5 on map to the stored groups
            if (activity.categoryPosition > 4 && activity.categoryPosition < activity.prefs.getGroupNames().size() + 5) {
                // Example: categoryPosition 7 with three stored groups passes the range check (4 <
                // 7 < 8) and loads the channels named in group index 2.
                if (activity.prefs.getGroupNames().size() > 0) {
                    final String groupName = (String) activity.prefs.getGroupNames().get(activity.categoryPosition - 5);
                    final List<String> names = activity.prefs.getGroupChannels(groupName);
                    channels = ChannelRepository.getInstance().getGroupChannels(names, "");
                    activity.channels = channels;
                }
            }
            else {
                channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.prefs.isPlaylistMode(), 0);
                activity.channels = channels;
            }
            activity.searchInput.setText("");
        }
        // Linear search on a copy of activity.channels that compares names with case ignored; the
        // first match wins, so duplicate names resolve to the lowest index.
        final ArrayList<EPGChannel> channelEpgModelArrayList = new ArrayList<>(activity.channels);
        int i2 = 0;
        while (i2 < channelEpgModelArrayList.size()) {
            if (channelEpgModelArrayList.get(i2).getName().equalsIgnoreCase(channel.getName())) {
                break;
            }
            ++i2;
        }
        // Without a match the first channel is selected
        if (i2 >= channelEpgModelArrayList.size()) {
            i2 = 0;
        }
        activity.channelPosition = i2;
        activity.channelList.setSelectedPosition(i2);
        activity.selectChannel(channel);
        // Playlist mode stops any preview; otherwise the preview plays in playerView.
        if (activity.prefs.isPlaylistMode()) {
            activity.stopPreview(null);
        }
        else {
            activity.startPreview(activity.playerView);
        }
        activity.scrollToChannel(activity.channelPosition);
        activity.updateFavorite(activity.currentChannel.is_favorite());
        activity.channelInfoView.setVisibility(View.VISIBLE);
        // Pending hide callbacks are removed before the timer starts again, so the info panel gets
        // a full delay instead of hiding on an earlier schedule.
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.startHideTimer();
    }

}
