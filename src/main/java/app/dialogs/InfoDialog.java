package app.dialogs;

public class InfoDialog extends BaseDialog {
    public static int INIT_FLAG;

    @Override
    void bind() {
        // wire: okButton.setOnClickListener(new ClickHandler(this, 2));
    }
}
