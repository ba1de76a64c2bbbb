package com.ibobplayer.ibo.apps;

import android.app.Application;

import com.ibobplayer.ibo.models.CategoryModel;

import java.util.ArrayList;

public class LTVApp extends Application {
    public static LTVApp instance;
    public static String appVersion = "1.0";
    public static ArrayList<CategoryModel> liveCategories = new ArrayList<>();
    public static ArrayList<CategoryModel> movieCategories = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
