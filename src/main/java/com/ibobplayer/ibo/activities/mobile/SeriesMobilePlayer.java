package com.ibobplayer.ibo.activities.mobile;

import android.os.Bundle;

import com.ibobplayer.ibo.activities.SeriesPlayerActivity;

public class SeriesMobilePlayer extends SeriesPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wire: findViewById(R.id.playerRoot).setOnClickListener(new ClickHandler2(this, 4));
        // wire: controlLayout.setOnClickListener(new ClickHandler(this, 1));
    }
}
