/*
 * Mobile movie player that, after MoviePlayerActivity's own stop handling, runs a MultiCallback
 * built with code 0.
 */
package com.ibobplayer.ibo.activities.mobile;

import com.ibobplayer.ibo.activities.MoviePlayerActivity;

import app.callbacks.MultiCallback;

public class MovieMobilePlayer extends MoviePlayerActivity {
    @Override
    protected void onStop() {
        super.onStop();
        new MultiCallback(this, 0).run();
    }
}
