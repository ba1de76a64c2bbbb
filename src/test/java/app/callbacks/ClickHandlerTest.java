package app.callbacks;

import static app.callbacks.ClickHandler2Test.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.EditText;

import app.data.ChannelRepository;
import app.dialogs.*;

import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.SeriesMobilePlayer;
import com.ibobplayer.ibo.models.EPGChannel;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    @Test
    public void dialogOkActsThenCloses() {
        List<Object> seen = new ArrayList<>();
        var confirm = new ConfirmDialog();
        confirm.listener = new ConfirmDialog.Listener() {
            public void onConfirm() {
                seen.add("confirm");
            }
        };
        var action = new ActionDialog();
        action.listener = () -> seen.add("action");
        for (BaseDialog dialog : new BaseDialog[]{new InfoDialog(), new NoticeDialog(), new MessageDialog(), new StatusDialog(),
                OptionDialog.newInstance(null, asList("a"), "", 0, null), ListDialog.newInstance(null, asList("a", "b"), 1, "", seen::add), action, confirm}) {
            click(show(dialog).okButton);
            assertEquals(dialog == confirm, dialog.isAdded());
        }
        assertEquals("[1, action, confirm]", seen.toString());
    }

    @Test
    public void settingsLanguageOkAndAddChannel() {
        var activity = SettingListenerTest.screen();
        put("{name:'N'}");
        activity.prefs.sharedPreferences.edit().putString("languages", "[{code:'en',name:'E'},{code:'fr',name:'F'}]").apply();
        LanguageDialog dialog = SettingListenerTest.press(activity, 3);
        SettingListenerTest.choose(dialog, 1);
        var before = activity.settingItems;
        click(dialog.okButton);
        assertTrue(before != activity.settingItems && activity.settingAdapter.items == activity.settingItems && !dialog.isAdded());
        assertEquals("fr", activity.prefs.getLanguage());
        SettingListenerTest.choose(SettingListenerTest.press(activity, 0), 0);
        assertTrue(ChannelRepository.getInstance().realm.where(EPGChannel.class).c("name", "N").e().is_favorite());
    }

    @Test
    public void groupsDoneSeriesHideDropdownAndClearText() {
        var groups = setupActivity(AddGroupActivity.class);
        ((ViewGroup) groups.groupList.getParent()).getChildAt(3).performClick();
        assertEquals("add_group", shadowOf(groups).getResultIntent().getStringExtra("is_changed"));
        assertTrue(shadowOf(groups).getResultCode() == -1 && groups.isFinishing());
        var player = setupActivity(SeriesMobilePlayer.class);
        player.controlLayout.performClick();
        assertFalse(player.controlLayout.isShown() || player.handler.hasCallbacks(player.hideControlsRunnable));
        var row = new View(player);
        var dropdown = new s4.l_2(row);
        row.performClick();
        assertSame(row, dropdown.clicked);
        var text = new EditText(player);
        text.setText("abc");
        new t6.c_2(text, row);
        row.performClick();
        assertFalse(text.length() > 0 || row.getVisibility() == View.VISIBLE);
    }
}
