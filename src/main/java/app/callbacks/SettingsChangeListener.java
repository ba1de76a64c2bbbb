/*
 * Writes settings picked in the setting dialogs straight to shared preferences, and opens the
 * playlist change screen. kind picks the key: 0 stores the value as "update_period", 1 stores it
 * as "live_order", and any other kind stores "is_allow_protocol", which is true only when the
 * value is 1.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import app.data.PrefsStore;
import app.dialogs.ChoiceDialog;
import app.dialogs.ListDialog;
import app.dialogs.OptionDialog;

import com.ibobplayer.ibo.activities.ChangePlaylistActivity;
import com.ibobplayer.ibo.activities.SettingActivity;

import java.util.Objects;

public final class SettingsChangeListener
        implements OptionDialog.OptionDialogListener, ListDialog.ListDialogListener, ChoiceDialog.Listener {
    public final SettingActivity settingsActivity;
    public final int kind;

    public SettingsChangeListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.settingsActivity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        switch (kind) {
            case 0: {
                PrefsStore prefs = settingsActivity.prefs;
                SharedPreferences.Editor e = prefs.sharedPreferences.edit();
                e.putInt("update_period", value);
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                e.apply();
                break;
            }
            case 1: {
                SharedPreferences.Editor e = settingsActivity.prefs.sharedPreferences.edit();
                e.putInt("live_order", value);
                e.apply();
                break;
            }
            default: {
                PrefsStore prefs = settingsActivity.prefs;
                // Any value other than 1, including 0 or a negative value, stores false.
                boolean allowProtocol = value == 1;
                SharedPreferences.Editor e =
                        prefs.sharedPreferences.edit();
                e.putBoolean("is_allow_protocol", allowProtocol);
                e.apply();
                break;
            }
        }
    }

    @Override
    public void openChangePlaylist() {
        SettingActivity activity = settingsActivity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChangePlaylistActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing ChangePlaylistActivity
        // in the task; finish() then closes the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
