/*
 * Builds the settings screen as one list of twenty labelled rows and holds the actions some rows
 * lead to: clearing the recent movies or series, and choosing which categories the parent PIN
 * protects. Creation registers the activity as LTVApp.instance.settings, so the application object
 * can write the current and latest version numbers into it; both start at 0. Row labels come from
 * WordModel, so they follow the language stored in the preferences.
 */
package com.ibobplayer.ibo.activities;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;
import com.ibobplayer.ibo.models.WordModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapters.SettingAdapter;
import app.callbacks.SettingListener;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.dialogs.AddChannelDialog;
import app.store.ActionResult;
import app.utils.TvDetector;
import io.realm.Realm;
import settings.ProtectedCategories;

public class SettingActivity extends AppCompatActivity {
    public PrefsStore prefs;
    public int selectedPosition;
    /**
     * Each getter looks its text up on call, so one instance serves every label and dialog title
     * here.
     */
    public WordModel wordModels = new WordModel();
    public int latestVersion;
    public int currentVersion;
    public AddChannelDialog addChannelDialog;
    /**
     * True when TvDetector reports a TV.
     */
    public boolean deviceType;
    public ArrayList<ActionResult> settingItems;
    public SettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        LTVApp.instance.settings = this;
        prefs = new PrefsStore(this);
        deviceType = TvDetector.isTv(this);
        settingItems = buildSettingItems(deviceType);
        settingAdapter = new SettingAdapter();
        settingAdapter.items = settingItems;
        settingAdapter.listener = new SettingListener(this, 0);
        RecyclerView list = findViewById(R.id.setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(settingAdapter);
    }

    /** Row i has position i, the switch key of SettingListener. */
    public ArrayList<ActionResult> buildSettingItems(boolean deviceType) {
        WordModel w = wordModels;
        String[] labels = {w.getAdd_channel(), w.getParent_control(), w.getChange_playlist(), w.getLanguage(),
                w.getChangeLayout(), w.getLive_categories(), w.getMovie_categories(), w.getSeries_categories(),
                w.getClear_recent_channels(), w.getClear_recent_movies(), w.getClear_recent_series(), w.getLive_sort(),
                w.getLive_stream_format(), w.getSelectPlayer(), w.getExternal_player(), w.getAutomatic(),
                w.getTime_format(), w.getSubtitle_settings(), w.getSelect_device_type(), w.getCheck_update()};
        ArrayList<ActionResult> items = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            // Positions run 0 to 19 in label order: for example 0 is add channel, 8 is clear
            // recent channels and 19 is check update. Inserting or reordering a label shifts every
            // later position and with it the action the listener picks.
            items.add(new ActionResult(i, labels[i]));
        }
        return items;
    }

    /** 1 clears the recent movies, 2 the recent series. */
    public void clearRecent(int kind) {
        // Any kind other than 1, including 0, is treated as series.
        Class<?> cls = kind == 1 ? MovieModel.class : SeriesModel.class;
        ChannelRepository.getInstance().realm.M(realm -> {
            for (Object item : realm.where(cls).d()) {
                // The loop variable is typed Object, so the instanceof check picks the matching
                // setter.
                if (item instanceof MovieModel) {
                    ((MovieModel) item).setIs_recent(false);
                } else {
                    ((SeriesModel) item).setIs_recent(false);
                }
            }
        });
        // The per-item flags and the list kept in preferences are both reset.
        if (kind == 1) {
            prefs.setRecentMovies(new ArrayList<>());
        } else {
            prefs.setRecentSeries(new ArrayList<>());
        }
    }

    /** 0 live, 1 movie, 2 series categories: each checked one is protected by the parent PIN. */
    public void openCategorySetting(int kind) {
        // Live categories come from preferences, movie categories from the static LTVApp list, and
        // series categories are rebuilt from the stored series. Any kind other than 0 or 1 takes
        // the series path.
        List<CategoryModel> categories = kind == 0 ? prefs.getCategories() : kind == 1 ? LTVApp.movieCategories : seriesCategories();
        Set<String> ids = ProtectedCategories.ids(kind);
        String[] names = new String[categories.size()];
        boolean[] checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getName();
            // A box starts checked when its category id is already in the protected set.
            checked[i] = ids.contains(categories.get(i).getId());
        }
        String title = kind == 0 ? wordModels.getLive_categories() : kind == 1 ? wordModels.getMovie_categories() : wordModels.getSeries_categories();
        // Every toggle is saved at once, and the OK button only closes the dialog, so there is no
        // step that undoes choices.
        new AlertDialog.Builder(this).setTitle(title).setMultiChoiceItems(names, checked, (dialog, i, on) -> {
            if (on) {
                ids.add(categories.get(i).getId());
            } else {
                ids.remove(categories.get(i).getId());
            }
            // Written under the key for this kind, for example KEYS[1] for movies, using a fresh
            // copy of the working set.
            prefs.sharedPreferences.edit().putStringSet(ProtectedCategories.KEYS[kind], new HashSet<>(ids)).apply();
        }).setPositiveButton(wordModels.getOk(), null).show();
    }

    // The series have no category list of their own: it is read off the stored series.
    private List<CategoryModel> seriesCategories() {
        List<CategoryModel> categories = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (SeriesModel series : ChannelRepository.getInstance().realm.where(SeriesModel.class).d()) {
            // Set.add returns false for an id already seen, so each category appears once, in the
            // order its first series is met. For example, series in categories A, B, A give the
            // list A, B.
            if (seen.add(series.getCategory_id())) {
                categories.add(new CategoryModel(series.getCategory_id(), series.getCategory_name()));
            }
        }
        return categories;
    }
}
