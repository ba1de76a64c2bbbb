/*
 * Movie record with fixed descriptive fields and mutable favourite, recent, pro, time and tmdb_id
 * values. SettingActivity.clearRecent resets is_recent on stored movies, and SearchActivity labels
 * movie rows with getName().
 */
package com.ibobplayer.ibo.models;

public class MovieModel {
    private String name;
    private String stream_id;
    private String category_id;
    private String category_name;
    private String url;
    /**
     * Unlike the other descriptive fields this one has a setter, so it can be filled in after the
     * record exists.
     */
    private String tmdb_id;
    private boolean is_favorite;
    private boolean is_recent;
    /**
     * pro, time and tmdb_id share names with ResumeModel's fields, though that model calls the
     * long value last_position.
     */
    private int pro;
    private long time;

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getUrl() {
        return url;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean is_recent() {
        return is_recent;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }
}
