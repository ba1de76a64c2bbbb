// Stand-in for the media library's audio attributes.
package x2;

public final class d implements v2.g_2 {
    public static final String r = "0", s = "1", t = "2", u = "3", v = "4";
    public final int contentType, flags, usage, capture, spatial;

    public d(int contentType, int flags, int usage, int capture, int spatial) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.capture = capture;
        this.spatial = spatial;
    }
}
