package app.dialogs;

import android.content.Context;

public class AddChannelDialog extends BaseDialog {
    public Context context;
    public int position;
    public Listener listener;

    /** Marker: the settings screen and the group screen each hand in their own listener; none is called. */
    public interface Listener {
    }

    @Override
    void bind() {
        okButton.setOnClickListener(v -> dismiss());
    }
}
