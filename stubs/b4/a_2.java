// Stand-in for the media library's ad playback state holder: one ad group.
package b4;

import android.net.Uri;

public final class a_2 {
    public static final class a_3 implements v2.g_2 {
        public static final String s = "0", t = "1", u = "2", v = "3", w = "4", x = "5", y = "6", z = "7";
        public final long time, resumeOffset;
        public final int count, original;
        public final int[] states;
        public final Uri[] uris;
        public final long[] durations;
        public final boolean serverSide;

        /**
         * There is no check that states and uris match in length, unlike the library's ad group.
         */
        public a_3(long time, int count, int original, int[] states, Uri[] uris, long[] durations, long resumeOffset,
                boolean serverSide) {
            this.time = time;
            this.count = count;
            this.original = original;
            this.states = states;
            this.uris = uris;
            this.durations = durations;
            this.resumeOffset = resumeOffset;
            this.serverSide = serverSide;
        }
    }
}
