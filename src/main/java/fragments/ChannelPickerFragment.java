package fragments;

import androidx.fragment.app.Fragment;

public class ChannelPickerFragment extends Fragment {
    public interface Listener {
    }
}
