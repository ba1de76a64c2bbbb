/*
 * Shows a list of channels through an item adapter. The caller fills the public fields before the
 * view is created, and onCreateView copies the selected position and the channels into the
 * adapter. Each tap goes to the lock-check handler of a callback router built on this dialog, with
 * a null last argument.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.adapters.ItemAdapter;
import app.data.PrefsStore;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.models.EPGChannel;

import java.util.List;

/** A channel list; mode 4 picks without lock checks, mode 2 also checks protected categories. */
public class ChannelListDialog extends DialogFragment {
    /**
     * Passed to adapter.setItems in onCreateView, so it must be set before the dialog is shown.
     */
    public List<EPGChannel> channels;
    public int selectedPosition;
    public int mode;
    public Listener listener;
    public PrefsStore preferences;
    public final ItemAdapter adapter = new ItemAdapter();

    public interface Listener {
        void onChannelSelected(EPGChannel channel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // A new preference store is built each time the view is created.
        preferences = new PrefsStore(requireContext());
        adapter.selected = selectedPosition;
        adapter.setItems(channels);
        // A new router is made for each tap, and it receives this dialog and index 0.
        adapter.listener = (item, position, selected) -> new CallbackRouter(this, 0).onChannelLockCheck(item, position, selected, null);
        return adapter.list(requireContext());
    }
}
