package com.ibobplayer.ibo.models;

/** The labels the screens show. */
public class WordModel {
    public String getAuto_update_everytime() {
        return "Every time";
    }

    public String getAuto_update_everyday() {
        return "Every day";
    }

    public String getAuto_update_2day() {
        return "Every 2 days";
    }

    public String getAutomatic() {
        return "Automatic update";
    }

    public String getString_default() {
        return "Default";
    }

    public String getVlc_player() {
        return "VLC Player";
    }

    public String getMx_player() {
        return "MX Player";
    }

    public String getExternal_player() {
        return "External player";
    }

    public String getSelectPlayer() {
        return "Select player";
    }

    public String getLive_stream_format() {
        return "Live stream format";
    }

    public String getSort_a_z() {
        return "A-Z";
    }

    public String getSort_z_a() {
        return "Z-A";
    }

    public String getLive_sort() {
        return "Live sort";
    }

    public String getNo_recently_series() {
        return "No recently watched series";
    }

    public String getNo_recently_movies() {
        return "No recently watched movies";
    }

    public String getRecent_channels_removed() {
        return "Recent channels removed";
    }

    public String getNo_recently_channels() {
        return "No recently watched channels";
    }

    public String getList_layout() {
        return "List";
    }

    public String getGrid_layout() {
        return "Grid";
    }

    public String getChangeLayout() {
        return "Change layout";
    }

    public String getNew_software_update_available() {
        return "A new software update is available";
    }

    public String getUpdate_now() {
        return "Update now";
    }

    public String getSkip() {
        return "Skip";
    }

    public String getApp_is_up_to_date() {
        return "The app is up to date";
    }

    public String getOk() {
        return "OK";
    }

    public String getCancel() {
        return "Cancel";
    }

    public String getSelect_device_type() {
        return "Select device type";
    }

    public String get_12_hour_format() {
        return "12 hour";
    }

    public String get_24_hour_format() {
        return "24 hour";
    }

    public String getTime_format() {
        return "Time format";
    }

    public String getAdd_group() {
        return "Add group";
    }

    public String getFavorite() {
        return "Favorite";
    }

    public String getStr_contain_this_name() {
        return "A group with this name exists";
    }

    public String getParent_pass_cant_empty() {
        return "Enter the current password";
    }

    public String getNew_pass_cant_empty() {
        return "Enter a new password";
    }

    public String getNew_pass_length() {
        return "The password must have 4 characters";
    }

    public String getConfirm_pass_cant_empty() {
        return "Confirm the new password";
    }

    public String getPass_incorrect() {
        return "The current password is incorrect";
    }

    public String getConfirm_pass_not_matched() {
        return "The passwords do not match";
    }

    public String getStr_no_lock_channels() {
        return "No locked channels";
    }

    public String getUser_incorrect() {
        return "User name or password incorrect";
    }

    public String getNo_subtitle() {
        return "No subtitle found";
    }

    public String getAdd_channel() {
        return "Add channel";
    }

    public String getParent_control() {
        return "Parent control";
    }

    public String getChange_playlist() {
        return "Change playlist";
    }

    public String getLanguage() {
        return "Language";
    }

    public String getLive_categories() {
        return "Live categories";
    }

    public String getMovie_categories() {
        return "Movie categories";
    }

    public String getSeries_categories() {
        return "Series categories";
    }

    public String getClear_recent_channels() {
        return "Clear recent channels";
    }

    public String getClear_recent_movies() {
        return "Clear recent movies";
    }

    public String getClear_recent_series() {
        return "Clear recent series";
    }

    public String getSubtitle_settings() {
        return "Subtitle settings";
    }

    public String getCheck_update() {
        return "Check update";
    }
}
