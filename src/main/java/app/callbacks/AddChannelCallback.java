package app.callbacks;

import app.dialogs.AddChannelDialog;

import com.ibobplayer.ibo.activities.AddGroupActivity;

import java.util.ArrayList;
import java.util.List;

public final class AddChannelCallback implements AddChannelDialog.Listener {
    public final AddGroupActivity activity;

    public AddChannelCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    public void onChannelAdded(String name) {
        String group = activity.groupNames.get(activity.selectedPosition);
        List<String> channels = new ArrayList<>(activity.groupStore.getGroupChannels(group));
        channels.add(name);
        activity.groupStore.saveGroupChannels(group, channels);
        activity.channelAdapter.setItems(channels);
    }
}
