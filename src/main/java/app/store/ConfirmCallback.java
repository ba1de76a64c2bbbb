/*
 * Listener that, on a result, hides loading through HomeActivity2's static showLoading and calls
 * onLogin(true) on the owner unless it has stopped.
 */
package app.store;

import java.util.Objects;

import app.favorites.FavoriteFlags;

public final class ConfirmCallback implements FavoriteFlags.ConfirmListener, FavoriteFlags.ResultListener {
    public final HomeActivity2 owner;

    public ConfirmCallback(HomeActivity2 homeactivity2) {
        this.owner = homeactivity2;
    }

    @Override
    public final void onResult() {
        HomeActivity2 homeactivity2 = this.owner;
        // A null owner throws NullPointerException here, before loading is hidden.
        Objects.requireNonNull(homeactivity2);
        HomeActivity2.showLoading(false);
        if (!homeactivity2.stopped) {
            homeactivity2.onLogin(true);
        }
    }
}
