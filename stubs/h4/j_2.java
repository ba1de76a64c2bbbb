// Stand-in for the media library's subtitle decoder factory; no decoder is bundled here.
package h4;

public class j_2 {
    public static final j_2 a = new j_2();

    public boolean b(v2.g0_2 format) {
        return false;
    }

    public Object a(v2.g0_2 format) {
        throw new IllegalArgumentException("No decoder for " + format.mime);
    }
}
