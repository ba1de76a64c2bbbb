/*
 * Maps a position picked in the subtitle dialog to a track selection on the movie player. The last
 * entry of items turns subtitles off, with -1 for both group and track. Any other position is
 * split into a group index and an index inside that group by walking the groups of subtitleTracks.
 * Both indexes then go to selectTrack with type 3.
 */
package app.callbacks;

import app.dialogs.SubtitleDialog;

import com.ibobplayer.ibo.activities.MoviePlayerActivity;

import java.util.List;

public final class MovieSubtitleListener
        implements SubtitleDialog.OnSelectListener {
    public final MoviePlayerActivity activity;
    public final List items;
    public final a4.n0_2 subtitleTracks;

    public MovieSubtitleListener(MoviePlayerActivity activity, List items, a4.n0_2 subtitleTracks) {
        this.activity = activity;
        this.items = items;
        this.subtitleTracks = subtitleTracks;
    }

    @Override
    public void onSubtitleSelected(int position) {
        activity.selectedSubtitlePosition = position;
        if (position == items.size() - 1) {
            activity.selectTrack(subtitleTracks, 3, -1, -1);
        } else {
            // Turns the flat list position into a group index and a position inside that group.
            int group = 0;
            // Example with group lengths 2 and 3: position 3 fails 3 < 2, drops to 1 and moves on
            // to group 1; then 1 < 3 stops the loop, which gives group 1 and index 1.
            for (int i = 0; i < subtitleTracks.k; i++) {
                int groupLength = subtitleTracks.b(i).k;
                if (position < groupLength) {
                    break;
                }
                position -= groupLength;
                group++;
            }
            activity.selectTrack(subtitleTracks, 3, group, position);
        }
    }
}
