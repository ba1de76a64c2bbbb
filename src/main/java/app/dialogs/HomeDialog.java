/*
 * Shows message in the dialog_home layout, with a single OK button handled by a ClickHandler2
 * bound to this dialog.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ibobplayer.ibo.R;

import app.callbacks.ClickHandler2;

public class HomeDialog extends DialogFragment {
    /**
     * Declares no methods of its own.
     */
    public interface Listener {
    }

    public Listener listener;
    /**
     * Read only when the view is created, so it must be set before the dialog is shown.
     */
    public String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home, container, false);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        Button okButton = view.findViewById(R.id.ok);
        okButton.setOnClickListener(new ClickHandler2(this, 5));
        return view;
    }
}
