package app.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import app.data.PrefsStore;

public final class TvDetector {
    /** The device type chosen in the settings wins; without one, the UI mode decides. */
    public static boolean isTv(Context context) {
        String type = new PrefsStore(context).sharedPreferences.getString("device_type", "");
        if (!type.isEmpty()) {
            return !type.equals("mobile");
        }
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
