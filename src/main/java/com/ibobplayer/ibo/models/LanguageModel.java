/*
 * Read-only code and name pair, with no setters or constructor of its own.
 */
package com.ibobplayer.ibo.models;

public class LanguageModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
