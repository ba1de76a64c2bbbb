/*
 * Binds the OK button to a ClickHandler built with this dialog and code 10.
 */
package app.dialogs;

import app.callbacks.ClickHandler;

public class StatusDialog extends BaseDialog {
    @Override
    void bind() {
        okButton.setOnClickListener(new ClickHandler(this, 10));
    }
}
