/*
 * Only wires OK to a ClickHandler bound to this dialog; BaseDialog does the rest.
 */
package app.dialogs;

import app.callbacks.ClickHandler;

public class InfoDialog extends BaseDialog {
    @Override
    void bind() {
        okButton.setOnClickListener(new ClickHandler(this, 2));
    }
}
