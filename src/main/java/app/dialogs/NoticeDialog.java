/*
 * Only wires OK to a ClickHandler bound to this dialog and leaves Cancel as the layout has it.
 */
package app.dialogs;

import app.callbacks.ClickHandler;

public class NoticeDialog extends BaseDialog {
    @Override
    void bind() {
        okButton.setOnClickListener(new ClickHandler(this, 3));
    }
}
