/*
 * Marks the picked channel as a favourite of kind 0, a channel, passing
 * ComponentDispatcher.DECODER_0 as the callback that setFavorite runs after the write.
 */
package app.callbacks;

import com.ibobplayer.ibo.activities.SettingActivity;

import app.data.ChannelRepository;
import app.dialogs.AddChannelDialog;

/** From the settings screen (position -1) a picked channel becomes a favourite. */
public final class AddChannelListener implements AddChannelDialog.Listener {
    public final SettingActivity activity;

    public AddChannelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelAdded(String name) {
        ChannelRepository.getInstance().setFavorite(name, true, 0, app.store.ComponentDispatcher.DECODER_0);
    }
}
