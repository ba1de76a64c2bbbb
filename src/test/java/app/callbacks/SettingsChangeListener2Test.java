package app.callbacks;

import static app.callbacks.SettingListenerTest.*;
import static org.junit.Assert.*;

import app.dialogs.ListDialog;

import com.ibobplayer.ibo.activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsChangeListener2Test {
    @Test
    public void storesTimeFormatAndLiveFormat() {
        SettingActivity activity = screen();
        ok(press(activity, 16), 1);
        assertEquals(1, activity.prefs.sharedPreferences.getInt("time_format", 0));
        ListDialog format = press(activity, 12);
        assertEquals(0, format.selectedPosition);
        ok(format, 1);
        assertEquals("m3u8", activity.prefs.getLiveFormat());
        press(activity, 12);
        ok(press(activity, 12), 0);
        assertEquals("ts", activity.prefs.getLiveFormat());
    }
}
