/*
 * Each row press takes effect at once: it records the index and calls listener.onValueChanged
 * without waiting for OK. OK goes to a ClickHandler bound to this dialog.
 */
package app.dialogs;

import android.content.Context;

import java.util.List;

import app.callbacks.ClickHandler;

public class OptionDialog extends BaseDialog {
    public OptionDialogListener listener;

    public interface OptionDialogListener {
        void onValueChanged(int index);
    }

    /**
     * The arguments come in a different order from ListDialog.newInstance: here title comes before
     * selected.
     */
    public static OptionDialog newInstance(Context context, List<String> items, String title, int selected, OptionDialogListener listener) {
        OptionDialog dialog = new OptionDialog();
        dialog.items = items;
        dialog.title = title;
        dialog.selectedPosition = selected;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    void onRow(int position) {
        // Sets the index itself instead of calling super, then reports it.
        selectedPosition = position;
        listener.onValueChanged(position);
    }

    @Override
    void bind() {
        okButton.setOnClickListener(new ClickHandler(this, 5));
    }
}
