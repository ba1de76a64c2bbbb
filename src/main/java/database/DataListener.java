package database;

/** Store contents a screen shows have changed. */
public interface DataListener {
    void onMoviesChanged();

    void onContentChanged();
}
