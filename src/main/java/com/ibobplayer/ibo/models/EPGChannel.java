/*
 * Live channel record whose descriptive fields are read-only, while the favourite, locked and
 * recent flags can be changed. SearchActivity labels channel rows with getName(). The mobile live
 * screen toggles the lock by passing the negation of is_locked() to the repository.
 */
package com.ibobplayer.ibo.models;

public class EPGChannel {
    private String name;
    private String stream_id;
    private String category_id;
    private String category_name;
    private String url;
    /**
     * All three flags start false on a newly made object.
     */
    private boolean is_favorite;
    private boolean is_locked;
    private boolean is_recent;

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

    public boolean is_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    public boolean is_recent() {
        return is_recent;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }
}
