package app.ui;

import android.os.Looper;

import java.util.Objects;

import app.ui.b_2;

public final class AppController extends android.support.v4.media.a_2 {
    public static volatile AppController instance = null;
    public b_2 dispatcher;
    public b_2 mainDispatcher;

    public AppController() {
        // Both fields start out as the same executor instance.
        this.mainDispatcher = new b_2();
        this.dispatcher = this.mainDispatcher;
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the single
     * instance is published.
     */
    public static AppController getInstance() {
        if (instance == null) {
            synchronized (AppController.class) {
                if (instance == null) {
                    instance = new AppController();
                }
            }
        }
        return instance;
    }

    public final boolean isOnMainThread() {
        // Throws NullPointerException if dispatcher is null, though the result only compares the
        // current thread with the main looper's.
        Objects.requireNonNull(dispatcher);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
