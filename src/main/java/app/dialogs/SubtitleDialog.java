package app.dialogs;

import android.content.Context;

import com.ibobplayer.ibo.models.WordModel;

/** With a listener it picks a track or subtitle (a row press reports it); without one it is the settings screen's subtitle dialog. */
public class SubtitleDialog extends BaseDialog {
    public Context context;
    public OnSelectListener listener;

    public interface OnSelectListener {
        void onSubtitleSelected(int position);
    }

    @Override
    void onRow(int position) {
        selectedPosition = position;
        listener.onSubtitleSelected(position);
    }

    @Override
    void bind() {
        if (listener == null) {
            title = new WordModel().getSubtitle_settings();
        }
        okButton.setOnClickListener(v -> dismiss());
    }
}
