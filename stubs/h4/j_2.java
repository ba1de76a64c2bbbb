// Stand-in for the media library's subtitle decoder factory: it has the caption decoder alone.
package h4;

public class j_2 {
    public static final j_2 a = new j_2();

    public boolean b(v2.g0_2 format) {
        return String.valueOf(format.mime).startsWith("application/cea-");
    }

    public Object a(v2.g0_2 format) {
        if (!b(format)) {
            throw new IllegalArgumentException("No decoder for " + format.mime);
        }
        return new i4.c_2();
    }
}
