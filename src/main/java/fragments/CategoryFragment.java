/*
 * Empty fragment whose only content is a listener type that extends the data listener interface.
 */
package fragments;

import androidx.fragment.app.Fragment;

public class CategoryFragment extends Fragment {
    public interface Listener extends database.DataListener {
    }
}
