package app.dialogs;

import android.view.View;

public class ActionDialog extends BaseDialog {
    public Listener listener;

    public interface Listener {
        void onAction();
    }

    @Override
    void bind() {
        cancelButton.setVisibility(View.VISIBLE);
        // wire: okButton.setOnClickListener(new ClickHandler(this, 9));
        // wire: cancelButton.setOnClickListener(new ClickHandler2(this, 12));
    }
}
