/*
 * Offers a choice between resuming and starting over. A press on either button first closes the
 * dialog and then tells the listener which choice was made.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ibobplayer.ibo.R;

public class ResumeDialog extends DialogFragment {
    public ResumeListener listener;

    public interface ResumeListener {
        void onReady();

        void onStartFromBeginning();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_resume, container, false);
        // Either choice closes the dialog; a second dismiss() from the listener does nothing.
        View.OnClickListener click = v -> {
            dismiss();
            // Only the two buttons carry this handler, so any view other than the resume button
            // means start-from-beginning.
            if (v.getId() == R.id.resumeButton) {
                listener.onReady();
            } else {
                listener.onStartFromBeginning();
            }
        };
        view.findViewById(R.id.resumeButton).setOnClickListener(click);
        view.findViewById(R.id.startButton).setOnClickListener(click);
        return view;
    }
}
