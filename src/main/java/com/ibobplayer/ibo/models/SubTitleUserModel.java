/*
 * Read-only token holder with no setter or constructor of its own.
 */
package com.ibobplayer.ibo.models;

public class SubTitleUserModel {
    private String token;

    public String getToken() {
        return token;
    }
}
