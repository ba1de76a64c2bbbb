/*
 * Application object holding process-wide state: a static reference to itself set in onCreate, the
 * shared category lists, one lazily made Volley queue and the registered settings screen. The two
 * refresh methods write version numbers straight into that screen, so SettingActivity must have
 * been created first.
 */
package com.ibobplayer.ibo.apps;

import android.app.Application;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.ibobplayer.ibo.activities.SettingActivity;
import com.ibobplayer.ibo.models.CategoryModel;

import java.util.ArrayList;

import app.data.PrefsStore;

public class LTVApp extends Application {
    public static LTVApp instance;
    public static String appVersion = "1.0";
    public static ArrayList<CategoryModel> liveCategories = new ArrayList<>();
    public static ArrayList<CategoryModel> movieCategories = new ArrayList<>();
    public SettingActivity settings;
    private RequestQueue queue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The app's one request queue, made on first use. */
    public synchronized RequestQueue requestQueue() {
        // The method is synchronized, so two threads asking at once still share one queue.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }

    public void refreshVersionInfo() {
        try {
            settings.currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
    }

    /** The launcher keeps the latest version the portal reported at start. */
    public void refreshUpdateInfo() {
        // Reads 0 when no latest version was ever stored.
        settings.latestVersion = new PrefsStore(this).sharedPreferences.getInt("latest_version", 0);
    }
}
