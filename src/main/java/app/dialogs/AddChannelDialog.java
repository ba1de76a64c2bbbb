/*
 * Offers the names of all stored channels as rows. Choosing a row records it through BaseDialog
 * and passes the name to listener; OK only closes the dialog.
 */
package app.dialogs;

import android.content.Context;

import app.data.ChannelRepository;

import com.ibobplayer.ibo.models.EPGChannel;

import java.util.ArrayList;

public class AddChannelDialog extends BaseDialog {
    public Context context;
    public int position;
    public Listener listener;

    public interface Listener {
        void onChannelAdded(String name);
    }

    @Override
    void bind() {
        items = new ArrayList<>();
        // Names come in store order and unfiltered, so hidden channels appear too.
        for (EPGChannel channel : ChannelRepository.getInstance().realm.where(EPGChannel.class).d()) {
            items.add(channel.getName());
        }
        okButton.setOnClickListener(v -> dismiss());
    }

    @Override
    void onRow(int position) {
        super.onRow(position);
        // listener must be set before a row is chosen, and each choice calls it again.
        listener.onChannelAdded(items.get(position));
    }
}
