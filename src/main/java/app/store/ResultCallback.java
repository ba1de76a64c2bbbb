/*
 * Favorites result listener whose kind picks the reaction: kind 0 reports a failed login, and any
 * other kind calls reload() on the owner.
 */
package app.store;

import android.widget.Toast;

import app.favorites.FavoriteFlags;

public final class ResultCallback implements FavoriteFlags.ResultListener {
    public final int kind;
    public final HomeActivity2 owner;

    public ResultCallback(HomeActivity2 homeactivity2, int i) {
        this.kind = i;
        this.owner = homeactivity2;
    }

    @Override
    public final void onResult() {
        switch (this.kind) {
            case 0:
                HomeActivity2 homeactivity2 = this.owner;
                if (!homeactivity2.stopped) {
                    homeactivity2.onLogin(false);
                    Toast.makeText(homeactivity2.getApplicationContext(), homeactivity2.words.getUser_incorrect(), Toast.LENGTH_SHORT).show();
                }
                // Loading is hidden even when the activity has stopped, whereas onLogin(false) and
                // the toast with the user-incorrect text run only while it has not.
                HomeActivity2.showLoading(false);
                return;
            default:
                this.owner.reload();
                return;
        }
    }
}
