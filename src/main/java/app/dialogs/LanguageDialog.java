/*
 * Rows are language names, built in bind before BaseDialog sets up the list. Cancel is made
 * visible, and OK and Cancel go to click handlers bound to this dialog.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import com.ibobplayer.ibo.models.LanguageModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

public class LanguageDialog extends BaseDialog {
    public Context context;
    public List<LanguageModel> languages;
    public Listener listener;

    /** Marker: the OK press reads the listener's owner and data instead of calling it. */
    public interface Listener {
    }

    @Override
    void bind() {
        items = new ArrayList<>();
        // languages must be set before the view is built; there is one row per language in list
        // order, so a row index is also a language index.
        for (LanguageModel language : languages) {
            items.add(language.getName());
        }
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new ClickHandler(this, 6));
        cancelButton.setOnClickListener(new ClickHandler2(this, 9));
    }
}
