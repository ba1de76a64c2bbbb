// Stand-in for the media library's track selector holder: its selection override.
package r4;

public final class e_2 {
    public static final class d implements v2.g_2 {
        public static final String n = "0", o = "1", p = "2";
        public final int group, type;
        public final int[] tracks;

        public d(int group, int[] tracks, int type) {
            this.group = group;
            this.tracks = tracks;
            this.type = type;
        }
    }
}
