/*
 * Writes a value picked in a settings dialog to the activity's shared preferences, with mode
 * choosing the key.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.ibobplayer.ibo.activities.SettingActivity;

import app.dialogs.ListDialog;
import app.dialogs.UpdateDialog;
import app.data.PrefsStore;

public final class SettingsChangeListener2 implements UpdateDialog.UpdateDialogListener, ListDialog.ListDialogListener {
    public final SettingActivity activity;
    public final int mode;

    public SettingsChangeListener2(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        // Mode 1 stores the raw value as time_format; other modes map 0 to "ts" and any other
        // value to "m3u8" under live_stream_format, so 1 or 2 both give "m3u8". apply writes in
        // the background.
        switch (mode) {
            case 1 -> {
                SharedPreferences.Editor editor = activity.prefs.sharedPreferences.edit();
                editor.putInt("time_format", value);
                editor.apply();
            }
            default -> {
                PrefsStore preferences = activity.prefs;
                String format = value == 0 ? "ts" : "m3u8";
                SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                editor.putString("live_stream_format", format);
                editor.apply();
            }
        }
    }
}
