/*
 * Read-only id and name pair; the class itself never assigns either field.
 */
package com.ibobplayer.ibo.models;

public class CastModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
