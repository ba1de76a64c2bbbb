package app.dialogs;

public class NoticeDialog extends BaseDialog {
    public static int INIT_FLAG;

    @Override
    void bind() {
        // wire: okButton.setOnClickListener(new ClickHandler(this, 3));
    }
}
