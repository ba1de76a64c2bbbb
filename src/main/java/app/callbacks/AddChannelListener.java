package app.callbacks;

import com.ibobplayer.ibo.activities.SettingActivity;

import app.dialogs.AddChannelDialog;

public final class AddChannelListener implements AddChannelDialog.Listener {
    public final SettingActivity activity;

    public AddChannelListener(SettingActivity activity) {
        this.activity = activity;
    }
}
