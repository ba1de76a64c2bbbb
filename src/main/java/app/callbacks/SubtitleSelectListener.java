/*
 * Handles a subtitle pick on the movie player for kind 0 and on the series player for any other
 * kind, with the same steps in both. The last entry of items turns subtitles off. Any other
 * position looks up the matching entry in subtitles and takes its first file. When a subtitle user
 * is stored, it sends a request with the file id, URL, key and user token, and the activity
 * handles the reply. An entry with no files shows the no-subtitle message instead.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.Constants;
import app.dialogs.SubtitleDialog;
import app.requests.SubtitleRequest;

import com.ibobplayer.ibo.activities.MoviePlayerActivity;
import com.ibobplayer.ibo.activities.SeriesPlayerActivity;
import com.ibobplayer.ibo.models.SubtitleModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class SubtitleSelectListener implements SubtitleDialog.OnSelectListener {
    public final int kind;
    public final AppCompatActivity host;
    public final List items;
    /**
     * Read with the same position as items, so it needs an entry for every position before the
     * last entry of items.
     */
    public final List subtitles;

    public SubtitleSelectListener(AppCompatActivity host, List items, List subtitles, int kind) {
        this.kind = kind;
        this.host = host;
        this.items = items;
        this.subtitles = subtitles;
    }

    @Override
    public void onSubtitleSelected(int position) {
        switch (kind) {
            case 0: {
                MoviePlayerActivity activity = (MoviePlayerActivity) host;
                // Stored before the branch, so the off choice is recorded too.
                activity.selectedSubtitlePosition = position;
                if (position == items.size() - 1) {
                    // null replaces a track group here; in this listener only the off choice
                    // reaches selectTrack directly.
                    activity.selectTrack(null, 3, -1, -1);
                } else {
                    SubtitleModel.DataModel data = (SubtitleModel.DataModel) subtitles.get(activity.selectedSubtitlePosition);
                    if (data.getAttributesModel().getFileModels().size() > 0) {
                        // Only the first file of the entry is requested; any others are ignored.
                        SubtitleModel.FileModel file = (SubtitleModel.FileModel) data.getAttributesModel().getFileModels().get(0);
                        // With no stored subtitle user, nothing is sent and no message is shown.
                        if (activity.preferences.getSubtitleUser() != null) {
                            String token = activity.preferences.getSubtitleUser().getToken();
                            SubtitleRequest listener = new SubtitleRequest(activity);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("file_id", file.getFile_id());
                            // The key is trimmed before it is sent. The activity receives the
                            // result through listener.
                            listener.send(new JSONObject(params), Constants.SUBTITLE_URL, Constants.SUBTITLE_KEY.trim(), token);
                            listener.listener = activity;
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.labels.getNo_subtitle(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            default: {
                SeriesPlayerActivity activity = (SeriesPlayerActivity) host;
                // From here on, the steps match the movie branch but use the series player's
                // fields.
                activity.selectedSubtitlePosition = position;
                if (position == items.size() - 1) {
                    activity.selectTrack(null, 3, -1, -1);
                } else {
                    SubtitleModel.DataModel data = (SubtitleModel.DataModel) subtitles.get(activity.selectedSubtitlePosition);
                    if (data.getAttributesModel().getFileModels().size() > 0) {
                        SubtitleModel.FileModel file = (SubtitleModel.FileModel) data.getAttributesModel().getFileModels().get(0);
                        if (activity.preferences.getSubtitleUser() != null) {
                            String token = activity.preferences.getSubtitleUser().getToken();
                            SubtitleRequest listener = new SubtitleRequest(activity);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("file_id", file.getFile_id());
                            listener.send(new JSONObject(params), Constants.SUBTITLE_URL, Constants.SUBTITLE_KEY.trim(), token);
                            listener.listener = activity;
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.labels.getNo_subtitle(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }
}
