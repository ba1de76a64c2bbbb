package app.common;

public final class Constants {
    // One setting points every service at this machine; runs and tests set it to the stand-in server.
    public static final String SERVER = System.getProperty("server.url", "http://127.0.0.1:8080");
    public static final String SUBTITLE_URL = SERVER + "/subtitles/download";
    public static final String SUBTITLE_KEY = "subtitle-key";
}
