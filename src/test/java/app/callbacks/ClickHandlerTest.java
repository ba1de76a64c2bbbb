package app.callbacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.data.ChannelRepository;
import app.dialogs.*;

import com.google.android.exoplayer2.ui.d;
import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.activities.mobile.SeriesMobilePlayer;
import com.ibobplayer.ibo.models.EPGChannel;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClickHandlerTest {
    static <T extends BaseDialog> T show(T dialog) {
        dialog.show(Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager(), "d");
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void dialogOkActsThenCloses() {
        List<Object> seen = new ArrayList<>();
        ConfirmDialog confirm = new ConfirmDialog();
        confirm.listener = new ConfirmDialog.Listener() {
            public void onConfirm() {
                seen.add("confirm");
            }
        };
        ActionDialog action = new ActionDialog();
        action.listener = () -> seen.add("action");
        ListDialog list = ListDialog.newInstance(null, Arrays.asList("a", "b"), 1, "", seen::add);
        for (BaseDialog dialog : new BaseDialog[]{new InfoDialog(), new NoticeDialog(), new MessageDialog(), new StatusDialog(),
                OptionDialog.newInstance(null, Arrays.asList("a"), "", 0, seen::add), list, action, confirm}) {
            show(dialog).okButton.performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(dialog == confirm, dialog.isAdded());
        }
        assertEquals("[1, action, confirm]", seen.toString());
    }

    @Test
    public void languageOkStoresAndRebuildsSettingsAndAddChannelMarksFavourite() {
        SettingActivity activity = SettingListenerTest.screen();
        ChannelRepository.getInstance().realm.R(Arrays.asList(new Gson().fromJson("{name:'News'}", EPGChannel.class)));
        activity.prefs.sharedPreferences.edit().putString("languages", "[{code:'en',name:'English'},{code:'fr',name:'French'}]").apply();
        LanguageDialog dialog = SettingListenerTest.press(activity, 3);
        SettingListenerTest.choose(dialog, 1);
        Object before = activity.settingItems;
        dialog.okButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("fr", activity.prefs.getLanguage());
        assertTrue(before != activity.settingItems && activity.settingAdapter.items == activity.settingItems && !dialog.isAdded());
        SettingListenerTest.choose(SettingListenerTest.press(activity, 0), 0);
        assertTrue(ChannelRepository.getInstance().realm.where(EPGChannel.class).c("name", "News").e().is_favorite());
    }

    @Test
    public void groupsDoneAndSeriesControlsHide() {
        AddGroupActivity groups = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        ((ViewGroup) groups.groupList.getParent()).getChildAt(3).performClick();
        assertEquals("add_group", shadowOf(groups).getResultIntent().getStringExtra("is_changed"));
        assertTrue(shadowOf(groups).getResultCode() == -1 && groups.isFinishing());
        SeriesMobilePlayer player = Robolectric.buildActivity(SeriesMobilePlayer.class).setup().get();
        player.controlLayout.performClick();
        assertEquals(View.GONE, player.controlLayout.getVisibility());
        assertFalse(player.handler.hasCallbacks(player.hideControlsRunnable));
    }

    @Test
    public void playerViewPieces() {
        d view = new d(Robolectric.setupActivity(FragmentActivity.class));
        d.a(view);
        shadowOf(getMainLooper()).idle();
        view.list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(view.list.getAdapter() == view.s && view.u.isShowing());
        View row = new View(view.getContext());
        s4.l_2 dropdown = new s4.l_2(row);
        row.performClick();
        assertSame(row, dropdown.clicked);
        EditText text = new EditText(view.getContext());
        text.setText("abc");
        new t6.c_2(text, row);
        row.performClick();
        assertTrue(text.length() == 0 && row.getVisibility() == View.GONE);
    }
}
