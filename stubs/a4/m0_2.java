// Stand-in for the media library's track group: the labels of its tracks.
package a4;

public final class m0_2 implements v2.g_2 {
    public static final v2.g_2.a_2 r = b -> new m0_2(b.getStringArray("labels"));
    public final int k;
    public final String[] labels;

    public m0_2(String... labels) {
        this.labels = labels;
        k = labels.length;
    }
}
