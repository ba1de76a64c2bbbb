/*
 * Routes presses on the settings list to the matching action, and stores the choices made in some
 * of the dialogs it opens. onItemAction switches on the pressed entry's position. Most entries
 * build a list of option labels, take the current index from stored preferences and show an
 * OptionDialog, ListDialog or another dialog under a fixed fragment tag. The others clear recent
 * items, open category settings or start another activity. The layout, external-player and
 * device-type dialogs get a new SettingListener with a matching kind, so their choice comes back
 * through onValueChanged and is written to the activity's preferences. Other dialogs get
 * SettingsChangeListener, SettingsChangeListener2 or CallbackHandler instances instead.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ibobplayer.ibo.activities.ChangePlaylistActivity;
import com.ibobplayer.ibo.activities.SettingActivity;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.LanguageModel;

import fragments.FragmentTransactions;
import app.network.DeviceUtils2;
import app.store.ActionResult;
import app.listeners.ItemActionListener;
import app.dialogs.ListDialog;
import app.dialogs.OptionDialog;
import app.dialogs.ParentDialog;
import app.dialogs.AddChannelDialog;
import app.dialogs.SubtitleDialog;
import app.dialogs.UpdateDialog;
import app.dialogs.LanguageDialog;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.utils.TvDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles presses on the settings list and choices from the dialogs it opens. kind chooses what
 * onValueChanged stores: 1 = external player index, 2 = list/grid layout, any other value =
 * device type.
 */
public final class SettingListener implements ItemActionListener, OptionDialog.OptionDialogListener, ListDialog.ListDialogListener {

    public final int kind;
    public final SettingActivity activity;

    /**
     * The constructor argument n becomes kind. Within this class, instances are made with kind 1
     * for the external player dialog, 2 for the layout dialog and 3 for the device type dialog.
     */
    public SettingListener(final SettingActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
    }

    /**
     * item must be an ActionResult, position an Integer and confirmed a Boolean; any other type
     * fails the casts with a ClassCastException. The entry is chosen by result.position, not by
     * the position argument. Positions not in the switch do nothing.
     */
    @Override
    public final void onItemAction(final Object item, final Object position, final Object confirmed) {
        final SettingActivity activity = this.activity;
        final ActionResult result = (ActionResult) item;
        final String message;
        // The selected position is recorded even when the press is not confirmed, so the activity
        // tracks focus moves as well as confirmed presses.
        activity.selectedPosition = (Integer) position;
        if (!(Boolean) confirmed) {
            return;
        }
        boolean updateAvailable = true;
        // Each dialog case below repeats the same guard: if a fragment with its tag already
        // exists, it is passed to FragmentTransactions.removeFragment and no new dialog is shown.
        // A second press therefore closes an open dialog instead of stacking another copy.
        switch (result.position) {
            case 15: {
                final int autoUpdate = activity.prefs.getAutoUpdate();
                final ArrayList<String> list = new ArrayList<String>();
                list.add(activity.wordModels.getAuto_update_everytime());
                list.add(activity.wordModels.getAuto_update_everyday());
                list.add(activity.wordModels.getAuto_update_2day());
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_automation");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                // The auto-update dialog's current index comes from getAutoUpdate, in the order
                // the three labels were added.
                OptionDialog.newInstance(activity, list, activity.wordModels.getAutomatic(), autoUpdate, new SettingsChangeListener(activity, 0)).show(fragmentManager, "fragment_automation");
                return;
            }
            case 14: {
                final int externalPlayer = activity.prefs.getExternalPlayer();
                final ArrayList<String> list = new ArrayList<String>();
                list.add(activity.wordModels.getString_default());
                list.add(activity.wordModels.getVlc_player());
                list.add(activity.wordModels.getMx_player());
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_external_player");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                // The index chosen here comes back through onValueChanged as kind 1 and is stored
                // unchanged: 0 default, 1 VLC, 2 MX, matching the label order above.
                OptionDialog.newInstance(activity, list, activity.wordModels.getExternal_player(), externalPlayer, new SettingListener(activity, 1)).show(fragmentManager, "fragment_external_player");
                return;
            }
            case 13: {
                // Player2 maps to index 1 and anything else to index 0, matching the two labels.
                final int player = (activity.prefs.isPlayer2() ? 1 : 0);
                final ArrayList<String> list = new ArrayList<String>();
                list.add("Player1");
                list.add("Player2");
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_select_player");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                OptionDialog.newInstance(activity, list, activity.wordModels.getSelectPlayer(), player, new SettingsChangeListener(activity, 2)).show(fragmentManager, "fragment_select_player");
                return;
            }
            case 12: {
                // isTs is 1 when the saved format is "ts" (case ignored). XOR with 1 flips it, so
                // "ts" selects index 0 (MPEG(ts)) and any other format selects index 1
                // (HLS(m3u8)).
                final int isTs = (activity.prefs.getLiveFormat().equalsIgnoreCase("ts") ? 1 : 0);
                final ArrayList<String> list = new ArrayList<String>();
                list.add("MPEG(ts)");
                list.add("HLS(m3u8)");
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_live_format");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                ListDialog.newInstance(activity, list, isTs ^ 0x1, activity.wordModels.getLive_stream_format(), new SettingsChangeListener2(activity, 2)).show(fragmentManager, "fragment_live_format");
                return;
            }
            case 11: {
                final int liveSort = activity.prefs.getLiveOrder();
                final ArrayList<String> list = new ArrayList<String>();
                list.add(activity.wordModels.getString_default());
                list.add(activity.wordModels.getSort_a_z());
                list.add(activity.wordModels.getSort_z_a());
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_live_sort");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                // getLiveOrder is used directly as the selected index, so it lines up with the
                // default, A–Z, Z–A label order.
                ListDialog.newInstance(activity, list, liveSort, activity.wordModels.getLive_sort(), new SettingsChangeListener(activity, 1)).show(fragmentManager, "fragment_live_sort");
                return;
            }
            case 10: {
                // Series use clearRecent(2) and movies clearRecent(1), and each only when the
                // stored recent list is not empty; otherwise a toast reports that there is nothing
                // recent. The break here has the same effect as a return, since nothing follows
                // the switch.
                if (activity.prefs.getRecentSeries().size() > 0) {
                    activity.clearRecent(2);
                    break;
                }
                message = activity.wordModels.getNo_recently_series();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 9: {
                if (activity.prefs.getRecentMovies().size() > 0) {
                    activity.clearRecent(1);
                    return;
                }
                message = activity.wordModels.getNo_recently_movies();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                // setRecent is called with false for every name in the repository's recent channel
                // list, and a single toast confirms the removal. An empty list shows the "no
                // recent channels" toast instead.
                if (((ArrayList) ChannelRepository.getInstance().getRecentChannels()).size() > 0) {
                    for (final String name : (ArrayList<String>) (ArrayList) ChannelRepository.getInstance().getRecentChannels()) {
                        ChannelRepository.getInstance().setRecent(name, false, app.store.ComponentDispatcher.DECODER_0);
                    }
                    Toast.makeText(activity, activity.wordModels.getRecent_channels_removed(), Toast.LENGTH_SHORT).show();
                    return;
                }
                message = activity.wordModels.getNo_recently_channels();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 7: {
                // Entries 5, 6 and 7 open the category settings with arguments 0, 1 and 2
                // respectively.
                activity.openCategorySetting(2);
                return;
            }
            case 6: {
                activity.openCategorySetting(1);
                return;
            }
            case 5: {
                activity.openCategorySetting(0);
                return;
            }
            case 4: {
                // List layout is index 0 and grid index 1. The dialog reports back through kind 2,
                // which saves any nonzero index as is_grid true.
                final int layout = (activity.prefs.isGrid() ? 1 : 0);
                final ArrayList<String> list = new ArrayList<String>();
                list.add(activity.wordModels.getList_layout());
                list.add(activity.wordModels.getGrid_layout());
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_layout");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                ListDialog.newInstance(activity, list, layout, activity.wordModels.getChangeLayout(), new SettingListener(activity, 2)).show(fragmentManager, "fragment_layout");
                return;
            }
            case 3: {
                // The selected index is found by matching the saved language code against the
                // codes from a new PrefsStore, with case ignored. Example: a saved code "de" with
                // no "de" entry falls back to the entry coded "en" and saves "en". If "en" is
                // missing too, index 0 is used and nothing is saved.
                final PrefsStore store = new PrefsStore(activity);
                final String languageCode = store.getLanguage();
                final List<LanguageModel> languages = store.getLanguages();
                int selected = -1;
                for (int i = 0; i < languages.size(); i++) {
                    if (languageCode.equalsIgnoreCase(languages.get(i).getCode())) {
                        selected = i;
                        break;
                    }
                }
                // Fall back to English when the saved language is not listed
                if (selected == -1) {
                    selected = 0;
                    for (int i = 0; i < languages.size(); i++) {
                        if ("en".equalsIgnoreCase(languages.get(i).getCode())) {
                            store.setLanguage("en");
                            selected = i;
                            break;
                        }
                    }
                }
                // The dialog shows the activity's own language list and CallbackHandler receives
                // that same list, while the preselected index comes from the PrefsStore list
                // searched above.
                final List<LanguageModel> activityLanguages = activity.prefs.getLanguages();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_language");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                final CallbackHandler languageListener = new CallbackHandler(activity, activityLanguages, 0);
                final LanguageDialog languageDialog = new LanguageDialog();
                languageDialog.context = activity;
                languageDialog.languages = activityLanguages;
                languageDialog.selectedPosition = selected;
                languageDialog.listener = languageListener;
                languageDialog.show(fragmentManager, "fragment_language");
                return;
            }
            case 2: {
                // CLEAR_TOP together with the is_home extra opens the playlist screen, and finish
                // closes this settings activity so it is not left on the back stack.
                final Intent intent = new Intent(activity, ChangePlaylistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("is_home", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 1: {
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_parent");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                new ParentDialog().show(fragmentManager, "fragment_parent");
                return;
            }
            case 0: {
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_add");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                // The new AddChannelDialog is given position -1 and is also kept in
                // activity.addChannelDialog before it is shown, so the activity holds a reference
                // to the open dialog.
                final AddChannelListener addChannelListener = new AddChannelListener(activity);
                final AddChannelDialog addChannelDialog = new AddChannelDialog();
                addChannelDialog.context = activity;
                addChannelDialog.listener = addChannelListener;
                addChannelDialog.position = -1;
                activity.addChannelDialog = addChannelDialog;
                addChannelDialog.show(fragmentManager, "fragment_add");
                return;
            }
            case 19: {
                // Both refresh calls run before the version comparison. The comparison reads only
                // the activity's latestVersion and currentVersion fields.
                LTVApp.instance.refreshVersionInfo();
                LTVApp.instance.refreshUpdateInfo();

                String updateMessage;
                String positiveText;
                String negativeText;
                // A strictly greater latest version shows the update prompt with update and skip
                // buttons. An equal or lower one shows the up-to-date message with OK and cancel,
                // and clears updateAvailable so the dialog's isUpdate is false.
                if (activity.latestVersion > activity.currentVersion) {
                    updateMessage = activity.wordModels.getNew_software_update_available();
                    positiveText = activity.wordModels.getUpdate_now();
                    negativeText = activity.wordModels.getSkip();
                }
                else {
                    updateMessage = activity.wordModels.getApp_is_up_to_date();
                    positiveText = activity.wordModels.getOk();
                    negativeText = activity.wordModels.getCancel();
                    updateAvailable = false;
                }
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_update");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                final UpdateDialog updateDialog = new UpdateDialog();
                updateDialog.message = updateMessage;
                updateDialog.isUpdate = updateAvailable;
                updateDialog.positiveText = positiveText;
                updateDialog.negativeText = negativeText;
                updateDialog.listener = new SettingsChangeListener2(activity, 0);
                updateDialog.show(fragmentManager, "fragment_update");
                return;
            }
            case 18: {
                final int deviceType;
                // The preselected index is 0 on a TV device and 1 otherwise. On Amazon devices the
                // list holds only "TV", so index 1 has no matching label there.
                if (TvDetector.isTv(activity)) {
                    deviceType = 0;
                } else {
                    deviceType = 1;
                }
                final ArrayList<String> list = new ArrayList<String>();
                list.add("TV");
                if (!DeviceUtils2.isAmazon()) {
                    list.add("Mobile");
                }
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_device_type");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                // kind 3 falls into the default branch of onValueChanged, which stores the
                // device type.
                ListDialog.newInstance(activity, list, deviceType, activity.wordModels.getSelect_device_type(), new SettingListener(activity, 3)).show(fragmentManager, "fragment_device_type");
                return;
            }
            case 17: {
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_subtitle_setting");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }

                SubtitleDialog subtitleDialog = new SubtitleDialog();
                subtitleDialog.context = activity;
                subtitleDialog.show(fragmentManager, "fragment_subtitle_setting");

                return;
            }
            case 16: {
                // The time format index is read straight from the "time_format" shared preference,
                // with 0 (12-hour) when it is not set.
                final int timeFormat = activity.prefs.sharedPreferences.getInt("time_format", 0);
                final ArrayList<String> list = new ArrayList<String>();
                list.add(activity.wordModels.get_12_hour_format());
                list.add(activity.wordModels.get_24_hour_format());
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Fragment fragment = fragmentManager.findFragmentByTag("fragment_time_format");
                if (fragment != null) {
                    FragmentTransactions.removeFragment(transaction, fragment);
                    return;
                }
                ListDialog.newInstance(activity, list, timeFormat, activity.wordModels.getTime_format(), new SettingsChangeListener2(activity, 1)).show(fragmentManager, "fragment_time_format");
                return;
            }
        }
    }

    /**
     * Writes the index chosen in a dialog to preferences, based on kind. Every write uses the
     * activity's preferences; layout and external player go through SharedPreferences editors with
     * apply.
     */
    @Override
    public final void onValueChanged(int i) {
        switch (this.kind) {
            default: {
                String device_mode = "mobile";
                // Example: on a non-Amazon device index 0 stores "tv" and index 1 stores "mobile".
                // On an Amazon device index 0 stores "amazon". Any nonzero index stores "mobile".
                if (i == 0) {
                    if (DeviceUtils2.isAmazon()) {
                        device_mode = "amazon";
                    } else {
                        device_mode = "tv"; }
                }
                activity.prefs.setDeviceType(device_mode);
                break;

            }
            case 2: {
                boolean flag = false;
                // Any nonzero index counts as grid, so index 1 (grid layout) saves is_grid true
                // and index 0 saves false.
                if (i != 0) {
                    flag = true;
                }
                final SharedPreferences.Editor editor = activity.prefs.sharedPreferences.edit();
                editor.putBoolean("is_grid", flag);
                editor.apply();
                return;
            }
            case 1: {
                final SharedPreferences.Editor editor = activity.prefs.sharedPreferences.edit();
                editor.putInt("external_player", i);
                editor.apply();
                return;
            }
        }
    }
}
