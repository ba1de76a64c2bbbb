package app.dialogs;

import app.callbacks.ClickHandler;

public class NoticeDialog extends BaseDialog {
    public static int INIT_FLAG;

    @Override
    void bind() {
        okButton.setOnClickListener(new ClickHandler(this, 3));
    }
}
