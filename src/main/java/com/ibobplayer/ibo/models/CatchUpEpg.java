/*
 * Read-only title, start text and has_archive integer; the class never assigns them.
 */
package com.ibobplayer.ibo.models;

public class CatchUpEpg {
    private String title;
    private String start;
    private int has_archive;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public int getHas_archive() {
        return has_archive;
    }
}
