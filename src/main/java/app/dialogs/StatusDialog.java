package app.dialogs;

public class StatusDialog extends BaseDialog {
    public static int INIT_FLAG;

    @Override
    void bind() {
        // wire: okButton.setOnClickListener(new ClickHandler(this, 10));
    }
}
