// Stand-in for the media library's media metadata: holds a title.
package v2;

public final class m0_2 implements g_2 {
    public static final m0_2 S = new m0_2(null);
    public static final g_2.a_2 A0 = b -> new m0_2(b.getCharSequence("title"));
    public final CharSequence title;

    public m0_2(CharSequence title) {
        this.title = title;
    }
}
