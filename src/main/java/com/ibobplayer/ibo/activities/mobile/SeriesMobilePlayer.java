/*
 * Mobile series player: after the parent screen starts playback and shows the controls, taps on
 * the player root and on the control layout go to two click handlers, with codes 4 and 1.
 */
package com.ibobplayer.ibo.activities.mobile;

import android.os.Bundle;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.SeriesPlayerActivity;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

public class SeriesMobilePlayer extends SeriesPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.playerRoot).setOnClickListener(new ClickHandler2(this, 4));
        controlLayout.setOnClickListener(new ClickHandler(this, 1));
    }
}
