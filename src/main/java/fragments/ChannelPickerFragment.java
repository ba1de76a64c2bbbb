/*
 * Fragment with no behaviour of its own; it only declares a listener for a picked channel.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.ibobplayer.ibo.models.EPGChannel;

public class ChannelPickerFragment extends Fragment {
    public interface Listener {
        void onChannelSelected(EPGChannel channel);
    }
}
