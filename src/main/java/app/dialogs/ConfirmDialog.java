package app.dialogs;

import app.callbacks.ClickHandler;

public class ConfirmDialog extends BaseDialog {
    public Listener listener;

    /** onConfirm has a do-nothing default: its one first-commit implementer (MultiCallback) confirms nothing. */
    public interface Listener {
        default void onConfirm() {
        }
    }

    @Override
    void bind() {
        okButton.setOnClickListener(new ClickHandler(this, 4));
    }
}
