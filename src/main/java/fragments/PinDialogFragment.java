/*
 * PIN prompt. newInstance stores the expected PIN in the arguments, and pressing OK compares the
 * typed text with it. A match dismisses the dialog and then calls the listener; a mismatch clears
 * the input and leaves the dialog open.
 */
package fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public class PinDialogFragment extends DialogFragment {
    /**
     * Must be set before the user can confirm, because it is called without a null check.
     */
    public Listener listener;

    public interface Listener {
        void onPinConfirmed();
    }

    public static PinDialogFragment newInstance(String pin) {
        PinDialogFragment fragment = new PinDialogFragment();
        Bundle args = new Bundle();
        // Arguments are restored when the fragment is recreated, so the expected PIN survives.
        args.putString("pin", pin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        EditText input = new EditText(requireContext());
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(input).setPositiveButton("OK", null).create();
        // The button is set after show so a wrong PIN keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Exact string comparison with no trimming, so "1234 " does not match "1234".
            if (input.getText().toString().equals(requireArguments().getString("pin"))) {
                dismiss();
                // The dismiss is requested before the listener runs.
                listener.onPinConfirmed();
            } else {
                input.setText("");
            }
        }));
        return dialog;
    }
}
