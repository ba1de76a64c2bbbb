/*
 * Subclasses set title and items, override bind to wire the buttons, and override onRow to react
 * to a chosen row. onCreateView inflates dialog_list, labels both buttons from WordModel and calls
 * bind. It then sets the title and, if items is not null, a single-choice list with
 * selectedPosition checked.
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
import com.ibobplayer.ibo.models.WordModel;

import java.util.List;

/** The one layout of the small dialogs: a title, an optional list of rows, OK and (shown on demand) Cancel. */
public class BaseDialog extends DialogFragment {
    public String title;
    public List<String> items;
    /**
     * Checked when the list is shown and updated by onRow; an int defaults to 0, so the first row
     * is checked unless this is set.
     */
    public int selectedPosition;
    public ListView list;
    public Button okButton;
    public Button cancelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        WordModel words = new WordModel();
        list = view.findViewById(R.id.list);
        okButton = view.findViewById(R.id.ok);
        okButton.setText(words.getOk());
        cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setText(words.getCancel());
        // bind runs before the title and list are set, so a subclass can fill items inside bind,
        // as AddChannelDialog and LanguageDialog do.
        bind();
        ((TextView) view.findViewById(R.id.title)).setText(title);
        // With null items the list stays empty and onRow is never called.
        if (items != null) {
            list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, items));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setItemChecked(selectedPosition, true);
            list.setOnItemClickListener((parent, row, position, id) -> onRow(position));
        }
        return view;
    }

    void onRow(int position) {
        // Overrides either call this first or set selectedPosition themselves.
        selectedPosition = position;
    }

    void bind() {
    }
}
