// Stand-in for the media library's track group array: holds the groups it is built with.
package a4;

public final class n0_2 implements v2.g_2 {
    public static final String o = "0";
    public final int k;
    public final m0_2[] groups;

    public n0_2(m0_2... groups) {
        this.groups = groups;
        k = groups.length;
    }

    public m0_2 b(int i) {
        return groups[i];
    }
}
