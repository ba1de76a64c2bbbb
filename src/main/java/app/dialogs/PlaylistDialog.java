/*
 * Shows a message above a single-choice list of the names and tells the listener the position of
 * each row pressed. Callers set message, names and listener before showing it, because
 * onCreateView reads them once when it builds the view.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ibobplayer.ibo.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ClickHandler2;

public class PlaylistDialog extends DialogFragment {
    public interface Listener {
        void onValueChanged(int index);
    }

    public Listener listener;
    public String message;
    public final List<String> names = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_playlist, container, false);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        ListView list = view.findViewById(R.id.list);
        // The adapter is built over the names list itself, so each row position is that name's
        // index in names.
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
        // The listener must be set before any row is pressed, because each press calls it directly
        // with the row's position.
        list.setOnItemClickListener((parent, row, position, id) -> listener.onValueChanged(position));
        Button okButton = view.findViewById(R.id.ok);
        okButton.setOnClickListener(new ClickHandler2(this, 7));
        return view;
    }
}
