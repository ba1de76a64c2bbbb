/*
 * A single-choice list where a row press only moves selectedPosition. Cancel is made visible, and
 * OK and Cancel go to click handlers bound to this dialog.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

public class ListDialog extends BaseDialog {
    public ListDialogListener listener;

    public interface ListDialogListener {
        void onValueChanged(int index);
    }

    /**
     * Sets the fields onCreateView reads, so the dialog shows these rows, this checked row and
     * this title.
     */
    public static ListDialog newInstance(Context context, List<String> items, int selected, String title, ListDialogListener listener) {
        ListDialog dialog = new ListDialog();
        dialog.items = items;
        dialog.selectedPosition = selected;
        dialog.title = title;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    void bind() {
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new ClickHandler(this, 7));
        cancelButton.setOnClickListener(new ClickHandler2(this, 10));
    }
}
