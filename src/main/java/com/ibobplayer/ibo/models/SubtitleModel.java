/*
 * Nested read-only shape: a list of data entries, each with attributes holding a language and a
 * list of files, and each file with an integer id. Reaching a file id means calling getData,
 * getAttributesModel, getFileModels and getFile_id in turn. Nothing here assigns any level.
 */
package com.ibobplayer.ibo.models;

import java.util.List;

public class SubtitleModel {
    private List<DataModel> data;

    public List<DataModel> getData() {
        return data;
    }

    public static class DataModel {
        private AttributesModel attributes;

        public AttributesModel getAttributesModel() {
            return attributes;
        }
    }

    public static class AttributesModel {
        private String language;
        private List<FileModel> files;

        public String getLanguage() {
            return language;
        }

        public List<FileModel> getFileModels() {
            return files;
        }
    }

    public static class FileModel {
        private int file_id;

        public int getFile_id() {
            return file_id;
        }
    }
}
