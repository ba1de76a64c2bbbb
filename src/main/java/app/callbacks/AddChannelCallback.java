/*
 * Adds a channel picked in AddChannelDialog to the list selected in AddGroupActivity and refreshes
 * that screen's channel rows.
 */
package app.callbacks;

import app.data.ChannelRepository;
import app.dialogs.AddChannelDialog;

import com.ibobplayer.ibo.activities.AddGroupActivity;

import java.util.ArrayList;
import java.util.List;

public final class AddChannelCallback implements AddChannelDialog.Listener {
    public final AddGroupActivity activity;

    public AddChannelCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelAdded(String name) {
        // Row 1 is the favourites, kept on the channels themselves.
        if (activity.selectedPosition == 1) {
            // Favourites are stored as kind 0, a channel, and the rows are reloaded from the store
            // only when the write's callback runs.
            ChannelRepository.getInstance().setFavorite(name, true, 0, () -> activity.channelAdapter.setItems(ChannelRepository.getInstance().getLiveFavorites()));
            return;
        }
        String group = activity.groupNames.get(activity.selectedPosition);
        // The stored list is copied so the name can be added before saving it back under the
        // group.
        List<String> channels = new ArrayList<>(activity.groupStore.getGroupChannels(group));
        // Nothing checks for duplicates, so picking a name twice stores it twice.
        channels.add(name);
        activity.groupStore.saveGroupChannels(group, channels);
        activity.channelAdapter.setItems(channels);
    }
}
