package app.dialogs;

public class ConfirmDialog extends BaseDialog {
    public Listener listener;

    /** onConfirm has a do-nothing default: its one first-commit implementer (MultiCallback) confirms nothing. */
    public interface Listener {
        default void onConfirm() {
        }
    }

    @Override
    void bind() {
        // wire: okButton.setOnClickListener(new ClickHandler(this, 4));
    }
}
