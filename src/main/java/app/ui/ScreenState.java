package app.ui;

public final class ScreenState {
    public static int position;
}
