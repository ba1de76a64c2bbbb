/*
 * Series record with a fixed name, category fields and episode list, plus mutable favourite,
 * recent and season/episode positions. The series screen shows a star for favourites. The settings
 * screen derives its series categories from category_id and category_name, and the episode screen
 * lists getEpisodes().
 */
package com.ibobplayer.ibo.models;

import java.util.List;

public class SeriesModel {
    private String name;
    private String category_id;
    private String category_name;
    /**
     * No setter exists, so SeriesSecondActivity hands whatever list the object holds straight to
     * its adapter.
     */
    private List<EpisodeModel> episodes;
    private boolean is_favorite;
    private boolean is_recent;
    private int season_pos;
    private int episode_pos;

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<EpisodeModel> getEpisodes() {
        return episodes;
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

    public int getSeason_pos() {
        return season_pos;
    }

    public void setSeason_pos(int season_pos) {
        this.season_pos = season_pos;
    }

    public int getEpisode_pos() {
        return episode_pos;
    }

    public void setEpisode_pos(int episode_pos) {
        this.episode_pos = episode_pos;
    }
}
