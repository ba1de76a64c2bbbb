/*
 * Serves as a list-load callback for a home screen and as a receiver action chosen by kind.
 * onListLoaded compares the list held in data with the newly loaded list. When their sizes differ,
 * it runs a transaction on the activity's realm with the new list, and it updates the screen
 * unless the activity is paused. invoke() calls one no-argument method on the receiver, picked by
 * kind.
 */
package app.callbacks;

import app.store.EpisodeSeriesTransaction;
import app.store.HomeActivity2;
import app.dialogs.LanguageDialog;
import app.loaders.ListLoader;

import java.util.List;
import java.util.Objects;

public final class CallbackHandler
        implements LanguageDialog.Listener, ListLoader.Callback, v4.q_2.a_2 {
    public final int kind;
    public final Object owner;
    /**
     * Read back by ClickHandler's language branch as the language list when owner is the settings
     * screen.
     */
    public final Object data;

    public CallbackHandler(Object owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onListLoaded(Object value) {
        HomeActivity2 activity = (HomeActivity2) owner;
        io.realm.u0_2 current = (io.realm.u0_2) data;
        List updated = (List) value;
        Objects.requireNonNull(activity);
        // The write is skipped when both lists have the same size.
        if (current.size() != updated.size()) {
            activity.realm.M(new EpisodeSeriesTransaction(updated));
        }
        // A paused activity gets no UI update, but the realm write above has already been issued.
        if (!activity.isPaused) {
            activity.updateList(updated);
        }
    }

    @Override
    public void invoke(Object receiver) {
        switch (kind) {
            case 2: {
                w2.b_2 item = (w2.b_2) receiver;
                item.X();
                break;
            }
            case 3: {
                w2.b_2 item = (w2.b_2) receiver;
                item.T();
                break;
            }
            case 4: {
                w2.b_2 item = (w2.b_2) receiver;
                item.A();
                break;
            }
            // Any kind other than 2, 3 or 4 lands here and calls k0().
            default: {
                w2.b_2 item = (w2.b_2) receiver;
                item.k0();
                break;
            }
        }
    }
}
