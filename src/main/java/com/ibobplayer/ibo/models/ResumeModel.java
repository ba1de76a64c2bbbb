/*
 * Immutable record of a name, a pro value, a last position and a tmdb_id, matching the like-named
 * MovieModel fields.
 */
package com.ibobplayer.ibo.models;

public class ResumeModel {
    private String name;
    private String tmdb_id;
    private int pro;
    private long last_position;

    /**
     * tmdb_id is declared second but passed last, so arguments must follow this constructor order.
     */
    public ResumeModel(String name, int pro, long last_position, String tmdb_id) {
        this.name = name;
        this.pro = pro;
        this.last_position = last_position;
        this.tmdb_id = tmdb_id;
    }

    public String getName() {
        return name;
    }

    public int getPro() {
        return pro;
    }

    public long getLast_position() {
        return last_position;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }
}
