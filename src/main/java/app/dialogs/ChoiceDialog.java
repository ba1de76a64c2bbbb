/*
 * OK calls listener.openChangePlaylist and does not close the dialog itself.
 */
package app.dialogs;

public class ChoiceDialog extends BaseDialog {
    public Listener listener;

    public interface Listener {
        void openChangePlaylist();
    }

    @Override
    void bind() {
        okButton.setOnClickListener(v -> listener.openChangePlaylist());
    }
}
