package app.dialogs;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

public class ActionDialog extends BaseDialog {
    public Listener listener;

    public interface Listener {
        void onAction();
    }

    @Override
    void bind() {
        okButton.setOnClickListener(new ClickHandler(this, 9));
    }

    // A row press acts on the chosen row and keeps the dialog open; OK acts and closes.
    @Override
    void onRow(int position) {
        super.onRow(position);
        new ClickHandler2(this, 12).onClick(list);
    }
}
