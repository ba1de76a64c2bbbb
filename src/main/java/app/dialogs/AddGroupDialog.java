/*
 * Builds a name field and an OK button in code, with the OK label taken from WordModel. Each time
 * the view is created the stored group names are reloaded. The OK press goes to a ClickHandler2
 * bound to this dialog, whose public fields expose the input, names, store and listener.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.data.PrefsStore;

import com.ibobplayer.ibo.models.WordModel;

import java.util.List;

import app.callbacks.ClickHandler2;

public class AddGroupDialog extends DialogFragment {
    public EditText nameInput;
    public List<String> groupNames;
    public final WordModel wordModel = new WordModel();
    public PrefsStore groupStore;
    public Listener listener;

    /**
     * Declares no methods; implementers such as GroupNameCallback only carry data.
     */
    public interface Listener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        groupStore = new PrefsStore(requireContext());
        // A fresh read from preferences on every view creation.
        groupNames = groupStore.getGroupNames();
        LinearLayout view = new LinearLayout(requireContext());
        nameInput = new EditText(requireContext());
        Button ok = new Button(requireContext());
        ok.setText(wordModel.getOk());
        view.addView(nameInput);
        view.addView(ok);
        ok.setOnClickListener(new ClickHandler2(this, 6));
        return view;
    }
}
