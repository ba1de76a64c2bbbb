package app.dialogs;

import android.view.View;

public class UpdateDialog extends BaseDialog {
    public String message;
    public boolean isUpdate;
    public String positiveText;
    public String negativeText;
    public UpdateDialogListener listener;

    /** Marker: the settings listener's onValueChanged would rewrite the stream format, so it is not called. */
    public interface UpdateDialogListener {
    }

    @Override
    void bind() {
        title = message;
        okButton.setText(positiveText);
        cancelButton.setText(negativeText);
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(v -> dismiss());
        cancelButton.setOnClickListener(v -> dismiss());
    }
}
