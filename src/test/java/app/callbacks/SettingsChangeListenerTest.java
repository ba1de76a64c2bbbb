package app.callbacks;

import static app.callbacks.SettingListenerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.dialogs.OptionDialog;

import com.ibobplayer.ibo.activities.ChangePlaylistActivity;
import com.ibobplayer.ibo.activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsChangeListenerTest {
    @Test
    public void storesUpdatePeriodLiveSortAndPlayer() {
        SettingActivity activity = screen();
        choose(press(activity, 15), 2);
        assertEquals(2, activity.prefs.getAutoUpdate());
        ok(press(activity, 11), 1);
        assertEquals(1, activity.prefs.getLiveOrder());
        OptionDialog player = press(activity, 13);
        choose(player, 1);
        assertTrue(activity.prefs.isPlayer2());
        choose(player, 0);
        assertFalse(activity.prefs.isPlayer2());
    }

    @Test
    public void openChangePlaylistFinishesTheScreen() {
        SettingActivity activity = screen();
        new SettingsChangeListener(activity, 0).openChangePlaylist();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePlaylistActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
