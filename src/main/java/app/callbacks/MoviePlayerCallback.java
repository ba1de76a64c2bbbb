/*
 * Answers the resume prompt of a movie player for one fixed url: resuming plays from the
 * activity's lastPosition, starting over plays from 0, and both then show the controls and start
 * their hide timer.
 */
package app.callbacks;

import android.view.View;

import com.ibobplayer.ibo.activities.MoviePlayerActivity;

import app.dialogs.ResumeDialog;

public final class MoviePlayerCallback implements ResumeDialog.ResumeListener {
    public final MoviePlayerActivity activity;
    public final String url;

    public MoviePlayerCallback(MoviePlayerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onReady() {
        // Only the resume path dismisses resumeDialog in this class.
        activity.resumeDialog.dismiss();
        activity.playMovie(url, activity.lastPosition);
        activity.controlLayout.setVisibility(View.VISIBLE);
        activity.startHideTimer();
    }

    @Override
    public void onStartFromBeginning() {
        activity.playMovie(url, 0L);
        activity.controlLayout.setVisibility(View.VISIBLE);
        activity.startHideTimer();
    }
}
