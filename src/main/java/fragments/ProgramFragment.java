/*
 * Fragment whose view is one plain TextView; showProgram writes text into that view.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ProgramFragment extends Fragment {
    public String currentProgram;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return new TextView(requireContext());
    }

    /**
     * Callable only after onCreateView has run, because requireView throws before that; the cast
     * holds because the view is the TextView created there.
     */
    public void showProgram(String program) {
        ((TextView) requireView()).setText(program);
    }
}
