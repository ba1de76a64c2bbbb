// Stand-in for the media library's thumbs rating: unrated, or rated up or down.
package v2;

public final class p1_2 extends h1_2 implements g_2 {
    public static final String o = "1", p = "2";
    public final boolean rated, up;

    public p1_2() {
        rated = false;
        up = false;
    }

    public p1_2(boolean up) {
        rated = true;
        this.up = up;
    }
}
