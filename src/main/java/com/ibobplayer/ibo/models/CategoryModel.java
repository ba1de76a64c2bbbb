/*
 * Immutable id and name pair. SearchActivity builds one with id "all_id" for its queries, and the
 * settings screen builds one per distinct series category.
 */
package com.ibobplayer.ibo.models;

public class CategoryModel {
    private String id;
    private String name;

    public CategoryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
