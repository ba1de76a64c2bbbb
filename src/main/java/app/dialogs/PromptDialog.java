/*
 * Binds the OK button to the caller's okListener. When the dialog is dismissed in any way, it runs
 * the base handling first and then asks the listener, if one is set, to clear its selection.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

public class PromptDialog extends BaseDialog {
    public Listener listener;
    public View.OnClickListener okListener;

    public interface Listener {
        void clearSelection();
    }

    @Override
    void bind() {
        okButton.setOnClickListener(okListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.clearSelection();
        }
    }
}
