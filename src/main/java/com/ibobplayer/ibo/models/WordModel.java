/*
 * Every getter turns one string resource into text through text(). The language is therefore
 * looked up on each call, and a change of the stored language shows in the next label read. text()
 * copies the application's configuration, swaps in a locale built from PrefsStore.getLanguage(),
 * and reads the string through a context made for that configuration. It goes through the static
 * LTVApp.instance, so no getter works before the application's onCreate has run.
 */
package com.ibobplayer.ibo.models;

import android.content.res.Configuration;

import app.data.PrefsStore;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.apps.LTVApp;

import java.util.Locale;

/** The labels the screens show, in the language stored in the settings. */
public class WordModel {
    /**
     * The copy keeps the other configuration settings and changes only the locale. A locale the
     * resources lack falls back to the default strings.
     */
    private static String text(int id) {
        Configuration config = new Configuration(LTVApp.instance.getResources().getConfiguration());
        config.setLocale(new Locale(new PrefsStore(LTVApp.instance).getLanguage()));
        // A new context and a new PrefsStore are made per call, so the cost repeats for each
        // label, for example twenty times when SettingActivity builds its rows.
        return LTVApp.instance.createConfigurationContext(config).getString(id);
    }

    public String getAuto_update_everytime() {
        return text(R.string.auto_update_everytime);
    }

    public String getAuto_update_everyday() {
        return text(R.string.auto_update_everyday);
    }

    public String getAuto_update_2day() {
        return text(R.string.auto_update_2day);
    }

    /**
     * Row 15 of the settings list.
     */
    public String getAutomatic() {
        return text(R.string.automatic);
    }

    public String getString_default() {
        return text(R.string.string_default);
    }

    public String getVlc_player() {
        return text(R.string.vlc_player);
    }

    public String getMx_player() {
        return text(R.string.mx_player);
    }

    public String getExternal_player() {
        return text(R.string.external_player);
    }

    /**
     * Row 13 of the settings list, while getExternal_player just above is row 14.
     */
    public String getSelectPlayer() {
        return text(R.string.selectplayer);
    }

    /**
     * Row 12 of the settings list.
     */
    public String getLive_stream_format() {
        return text(R.string.live_stream_format);
    }

    public String getSort_a_z() {
        return text(R.string.sort_a_z);
    }

    public String getSort_z_a() {
        return text(R.string.sort_z_a);
    }

    /**
     * Row 11 of the settings list.
     */
    public String getLive_sort() {
        return text(R.string.live_sort);
    }

    public String getNo_recently_series() {
        return text(R.string.no_recently_series);
    }

    public String getNo_recently_movies() {
        return text(R.string.no_recently_movies);
    }

    public String getRecent_channels_removed() {
        return text(R.string.recent_channels_removed);
    }

    public String getNo_recently_channels() {
        return text(R.string.no_recently_channels);
    }

    public String getList_layout() {
        return text(R.string.list_layout);
    }

    public String getGrid_layout() {
        return text(R.string.grid_layout);
    }

    /**
     * Row 4 of the settings list.
     */
    public String getChangeLayout() {
        return text(R.string.changelayout);
    }

    public String getNew_software_update_available() {
        return text(R.string.new_software_update_available);
    }

    public String getUpdate_now() {
        return text(R.string.update_now);
    }

    public String getSkip() {
        return text(R.string.skip);
    }

    public String getApp_is_up_to_date() {
        return text(R.string.app_is_up_to_date);
    }

    /**
     * Label of the button that closes the category dialog in SettingActivity.
     */
    public String getOk() {
        return text(R.string.ok);
    }

    public String getCancel() {
        return text(R.string.cancel);
    }

    /**
     * Row 18 of the settings list.
     */
    public String getSelect_device_type() {
        return text(R.string.select_device_type);
    }

    public String get_12_hour_format() {
        return text(R.string._12_hour_format);
    }

    public String get_24_hour_format() {
        return text(R.string._24_hour_format);
    }

    /**
     * Row 16 of the settings list.
     */
    public String getTime_format() {
        return text(R.string.time_format);
    }

    public String getAdd_group() {
        return text(R.string.add_group);
    }

    public String getFavorite() {
        return text(R.string.favorite);
    }

    public String getStr_contain_this_name() {
        return text(R.string.str_contain_this_name);
    }

    public String getParent_pass_cant_empty() {
        return text(R.string.parent_pass_cant_empty);
    }

    public String getNew_pass_cant_empty() {
        return text(R.string.new_pass_cant_empty);
    }

    public String getNew_pass_length() {
        return text(R.string.new_pass_length);
    }

    public String getConfirm_pass_cant_empty() {
        return text(R.string.confirm_pass_cant_empty);
    }

    public String getPass_incorrect() {
        return text(R.string.pass_incorrect);
    }

    public String getConfirm_pass_not_matched() {
        return text(R.string.confirm_pass_not_matched);
    }

    public String getStr_no_lock_channels() {
        return text(R.string.str_no_lock_channels);
    }

    public String getUser_incorrect() {
        return text(R.string.user_incorrect);
    }

    public String getNo_subtitle() {
        return text(R.string.no_subtitle);
    }

    /**
     * Row 0 of the settings list. This getter and every one below it down to getCheck_update are
     * rows too, while rows 4 and 11 to 18 come from getters above.
     */
    public String getAdd_channel() {
        return text(R.string.add_channel);
    }

    public String getParent_control() {
        return text(R.string.parent_control);
    }

    public String getChange_playlist() {
        return text(R.string.change_playlist);
    }

    public String getLanguage() {
        return text(R.string.language);
    }

    /**
     * Used twice: as the row 5 label and as the live category dialog title. getMovie_categories
     * and getSeries_categories do the same for rows 6 and 7.
     */
    public String getLive_categories() {
        return text(R.string.live_categories);
    }

    public String getMovie_categories() {
        return text(R.string.movie_categories);
    }

    public String getSeries_categories() {
        return text(R.string.series_categories);
    }

    public String getClear_recent_channels() {
        return text(R.string.clear_recent_channels);
    }

    public String getClear_recent_movies() {
        return text(R.string.clear_recent_movies);
    }

    public String getClear_recent_series() {
        return text(R.string.clear_recent_series);
    }

    /**
     * Row 17 of the settings list.
     */
    public String getSubtitle_settings() {
        return text(R.string.subtitle_settings);
    }

    /**
     * Row 19, the last row of the settings list.
     */
    public String getCheck_update() {
        return text(R.string.check_update);
    }
}
