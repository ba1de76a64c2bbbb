/*
 * Empty fragment that only declares a listener type extending the item action listener interface.
 */
package fragments;

import androidx.fragment.app.Fragment;

public class ChannelGroupFragment extends Fragment {
    public interface Listener extends app.listeners.ItemActionListener {
    }
}
