/*
 * Shows channels in an ItemAdapter list and passes a clicked channel to listener.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapters.ItemAdapter;

import com.ibobplayer.ibo.models.EPGChannel;

public class ChannelSearchFragment extends Fragment {
    public final ItemAdapter adapter = new ItemAdapter();
    public ChannelSearchListener listener;

    public interface ChannelSearchListener {
        void onChannelSelected(EPGChannel channel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // ItemAdapter sends true for a click and false for focus, so only clicks pass; each item
        // must be an EPGChannel or the cast fails.
        adapter.listener = (item, position, selected) -> {
            if ((Boolean) selected) {
                listener.onChannelSelected((EPGChannel) item);
            }
        };
        // The caller fills adapter through its setters; this fragment only builds the list.
        return adapter.list(inflater.getContext());
    }
}
