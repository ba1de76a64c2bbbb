package fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectionFragment extends Fragment {
    public List<String> hiddenNames = new ArrayList<>();
}
