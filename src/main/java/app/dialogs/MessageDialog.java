package app.dialogs;

import android.view.View;

public class MessageDialog extends BaseDialog {
    public static int INIT_FLAG;

    @Override
    void bind() {
        cancelButton.setVisibility(View.VISIBLE);
        // wire: okButton.setOnClickListener(new ClickHandler(this, 8));
        // wire: cancelButton.setOnClickListener(new ClickHandler2(this, 8));
    }
}
