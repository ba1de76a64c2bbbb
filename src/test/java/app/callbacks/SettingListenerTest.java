package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static settings.ProtectedCategories.*;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.data.ChannelRepository;
import app.dialogs.*;
import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.*;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingListenerTest {
    static String[] TAGS = ("add parent - language layout - - - - - - live_sort live_format select_player external_player automation time_format subtitle_setting device_type update").split(" ");

    static SettingActivity screen() {
        ChannelRepository.getInstance().realm.n();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static <T> T press(SettingActivity a, int row) {
        ((RecyclerView) a.findViewById(R.id.setting_list)).findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) a.getSupportFragmentManager().findFragmentByTag("fragment_" + TAGS[row]);
    }

    static void choose(BaseDialog d, int row) {
        d.list.performItemClick(d.list.getChildAt(row), row, row);
    }

    static void ok(ListDialog d, int row) {
        choose(d, row);
        d.listener.onValueChanged(d.selectedPosition);
    }

    static <T> T json(String s, Class<T> c) {
        return new Gson().fromJson(s, c);
    }

    @Test
    public void secondPressCloses() {
        var a = screen();
        a.settingAdapter.listener.onItemAction(a.settingItems.get(4), 4, false);
        assertEquals(4, a.selectedPosition);
        for (int i = 0; i < 20; i++) {
            if (TAGS[i].length() > 1) {
                assertNotNull(press(a, i));
                assertNull(press(a, i));
            }
        }
        press(a, 0);
        assertEquals(-1, a.addChannelDialog.position);
    }

    @Test
    public void choices() {
        var a = screen();
        var p = a.prefs.sharedPreferences;
        choose(press(a, 14), 2);
        ok(press(a, 4), 1);
        ok(press(a, 18), 1);
        var r = new ArrayList<Object>(List.of(a.prefs.getExternalPlayer(), a.prefs.isGrid(), p.getString("device_type", "")));
        press(a, 18);
        ShadowBuild.setManufacturer("Amazon");
        ListDialog d = press(a, 18);
        ok(d, 0);
        r.addAll(List.of(d.items, p.getString("device_type", "")));
        for (int v = 1; v >= 0; v--) {
            p.edit().putInt("latest_version", v).apply();
            UpdateDialog u = press(a, 19);
            r.addAll(List.of(u.isUpdate, u.message));
            press(a, 19);
        }
        for (String en : new String[]{",{code:'en',name:'E'}", ""}) {
            p.edit().putString("languages", "[{code:'fr',name:'F'}" + en + "]").putString("language", "xx").apply();
            r.addAll(List.of(((LanguageDialog) press(a, 3)).selectedPosition, a.prefs.getLanguage()));
            press(a, 3);
        }
        press(a, 2);
        r.addAll(List.of(shadowOf(a).getNextStartedActivity().getComponent().getClassName(), a.isFinishing()));
        assertEquals(List.of(2, true, "mobile", List.of("TV"), "amazon", true, "A new software update is available", false,
                "The app is up to date", 1, "en", 0, "xx", ChangePlaylistActivity.class.getName(), true), r);
    }

    @Test
    public void categories() {
        var a = screen();
        lockedMovieIds.clear();
        a.prefs.saveCategories(List.of(new CategoryModel("7", "S")));
        LTVApp.movieCategories.add(0, new CategoryModel("8", "M"));
        ChannelRepository.getInstance().realm.R(List.of(json("{category_id:'9',category_name:'D'}", SeriesModel.class)));
        for (int i = 5; i < 8; i++) {
            press(a, i);
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        }
        assertTrue(lockedLiveIds.equals(a.prefs.sharedPreferences.getStringSet("protected_live", null))
                && lockedLiveIds.contains("7") && lockedMovieIds.contains("8") && lockedSeriesIds.contains("9"));
    }

    @Test
    public void clearRecent() {
        var a = screen();
        var w = a.wordModels;
        var r = new ArrayList<Object>();
        for (int i = 8; i < 11; i++) {
            press(a, i);
            r.add(ShadowToast.getTextOfLatestToast());
        }
        var j = "{name:'R',is_recent:true}";
        var m = json(j, MovieModel.class);
        var s = json(j, SeriesModel.class);
        ChannelRepository.getInstance().realm.R(List.of(json(j, EPGChannel.class), m, s));
        a.prefs.setRecentMovies(List.of(m));
        a.prefs.setRecentSeries(List.of(s));
        for (int i = 8; i < 11; i++) {
            press(a, i);
        }
        r.addAll(List.of(ShadowToast.getTextOfLatestToast(), "" + ChannelRepository.getInstance().getRecentChannels()
                + a.prefs.getRecentMovies() + a.prefs.getRecentSeries(), m.is_recent(), s.is_recent()));
        assertEquals(List.of(w.getNo_recently_channels(), w.getNo_recently_movies(), w.getNo_recently_series(),
                w.getRecent_channels_removed(), "[][][]", false, false), r);
    }
}
