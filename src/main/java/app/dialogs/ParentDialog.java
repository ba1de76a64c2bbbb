/*
 * Changes the parental PIN. The view has old, new and confirm fields, and OK goes to a
 * ClickHandler2 bound to this dialog. The stored PIN and the device key are loaded into public
 * fields when the view is built. onResult handles the request's reply: on success it saves
 * parentPassword as parent_pin and closes; otherwise it shows the message and sets parentPassword
 * back to the stored PIN.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.WordModel;

import org.json.JSONObject;

import app.data.PrefsStore;
import app.requests.RequestHelper;

import app.callbacks.ClickHandler2;

public class ParentDialog extends DialogFragment implements RequestHelper.Listener {
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public WordModel wordModel = new WordModel();
    /**
     * Holds the stored PIN after view creation. On success onResult saves whatever this holds, so
     * it must contain the new PIN by the time the reply arrives.
     */
    public String parentPassword;
    public String deviceCode;
    public PrefsStore preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.dialog_parent, container, false);
        preferences = new PrefsStore(inflater.getContext());
        parentPassword = preferences.getParentPin();
        deviceCode = preferences.getDeviceKey();
        oldPasswordInput = view.findViewById(R.id.old_password);
        newPasswordInput = view.findViewById(R.id.new_password);
        confirmPasswordInput = view.findViewById(R.id.confirm_password);
        Button okButton = view.findViewById(R.id.ok);
        okButton.setText(wordModel.getOk());
        okButton.setOnClickListener(new ClickHandler2(this, 11));
        return view;
    }

    @Override
    public void onResult(JSONObject result, int tag) {
        // A null result is a failed request.
        boolean success = result != null && "success".equals(result.optString("status"));
        // The toast shows the reply's message, falling back to its status; a null reply shows
        // blank text.
        Toast.makeText(getContext(), result == null ? "" : result.optString("message", result.optString("status")), Toast.LENGTH_SHORT).show();
        if (success) {
            // Written straight to the key that getParentPin reads, not through PrefsStore's
            // methods.
            preferences.sharedPreferences.edit().putString("parent_pin", parentPassword).apply();
            dismiss();
        } else {
            // The press already took the new PIN; the portal refused it, so the stored one stands.
            parentPassword = preferences.getParentPin();
        }
    }
}
