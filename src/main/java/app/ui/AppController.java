/*
 * Lazily creates one shared controller that holds a DefaultTaskExecutor and reports whether the
 * calling thread is the Android main thread.
 */
package app.ui;

import android.os.Looper;

import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.Objects;

public final class AppController extends android.support.v4.media.a_2 {
    /**
     * This field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built object.
     */
    public static volatile AppController instance = null;
    public DefaultTaskExecutor dispatcher;
    public DefaultTaskExecutor mainDispatcher;

    public AppController() {
        // Both fields start out as the same executor instance.
        this.mainDispatcher = new DefaultTaskExecutor();
        this.dispatcher = this.mainDispatcher;
    }

    public static AppController getInstance() {
        if (instance == null) {
            synchronized (AppController.class) {
                // The second null check stops two threads that both saw null outside the lock from
                // each creating an instance.
                if (instance == null) {
                    instance = new AppController();
                }
            }
        }
        return instance;
    }

    public final boolean isOnMainThread() {
        Objects.requireNonNull(dispatcher);
        // If dispatcher has been set to null, this throws NullPointerException before the thread
        // comparison.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
