/*
 * Read-only episode name and URL; SeriesSecondActivity shows the name and passes the URL to the
 * player.
 */
package com.ibobplayer.ibo.models;

public class EpisodeModel {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
