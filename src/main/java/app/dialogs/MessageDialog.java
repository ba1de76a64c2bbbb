package app.dialogs;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

import android.view.View;

public class MessageDialog extends BaseDialog {
    public static int INIT_FLAG;

    @Override
    void bind() {
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new ClickHandler(this, 8));
        cancelButton.setOnClickListener(new ClickHandler2(this, 8));
    }
}
