/*
 * Keeps the search screen, a movie name and a stream id until onPinConfirmed is called. At that
 * point it starts the movie details screen from the search screen, passing the name and id as the
 * "name" and "stream_id" extras.
 */
package callbacks;

import android.content.Intent;

import com.ibobplayer.ibo.activities.MovieInfoActivity;
import com.ibobplayer.ibo.activities.SearchActivity;

import fragments.PinDialogFragment;

/** After the PIN, the locked movie's details open. */
public final class MovieLockCallback implements PinDialogFragment.Listener {
    public final SearchActivity activity;
    public final String name;
    public final String streamId;

    public MovieLockCallback(SearchActivity activity, String name, String streamId) {
        this.activity = activity;
        this.name = name;
        this.streamId = streamId;
    }

    @Override
    public void onPinConfirmed() {
        activity.startActivity(new Intent(activity, MovieInfoActivity.class).putExtra("name", name).putExtra("stream_id", streamId));
    }
}
