package app.data;

/**
 * Called when a store write is over.
 */
public interface LiveChannelCallback {
    void run();
}
