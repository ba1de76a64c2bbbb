package app.favorites;

public final class FavoriteFlags {
    public interface ResultListener {
        void onResult();
    }

    /** Marks the listener that answers a confirmed action; the answer itself is ResultListener's. */
    public interface ConfirmListener {
    }
}
