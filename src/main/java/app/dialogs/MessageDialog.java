/*
 * Makes Cancel visible and sends OK to a ClickHandler and Cancel to a ClickHandler2, both bound to
 * this dialog with the same code.
 */
package app.dialogs;

import android.view.View;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

public class MessageDialog extends BaseDialog {
    @Override
    void bind() {
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new ClickHandler(this, 8));
        cancelButton.setOnClickListener(new ClickHandler2(this, 8));
    }
}
