package callbacks;

import com.ibobplayer.ibo.activities.MovieActivity;

import fragments.PinDialogFragment;

/** After the PIN, the protected category's movies show as an open one's do. */
public final class CategoryLockCallback implements PinDialogFragment.Listener {
    public final MovieActivity activity;
    public final int position;

    public CategoryLockCallback(MovieActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPinConfirmed() {
        activity.searchEdit.setText("");
        activity.showCategory(position);
        activity.movieGrid.setSelectedPosition(0);
    }
}
