package com.ibobplayer.ibo.activities.mobile;

import com.ibobplayer.ibo.activities.MoviePlayerActivity;

public class MovieMobilePlayer extends MoviePlayerActivity {
    @Override
    protected void onStop() {
        super.onStop();
        // wire: new MultiCallback(this, 0).run();
    }
}
