package fragments;

import com.ibobplayer.ibo.models.EPGChannel;

/** After the PIN, the locked channel is handed on as if it had not been locked. */
public final class ChannelLockCallback implements PinDialogFragment.Listener {
    public final ChannelListDialog dialog;
    public final EPGChannel channel;

    public ChannelLockCallback(ChannelListDialog dialog, EPGChannel channel) {
        this.dialog = dialog;
        this.channel = channel;
    }

    @Override
    public void onPinConfirmed() {
        dialog.listener.onChannelSelected(channel);
        dialog.dismiss();
    }
}
