// Stand-in for the media library's timeline with its window entry.
package v2;

public final class q1_2 {
    public static final class d implements g_2 {
        public static final Object C = new Object();
        public static final String E = "0", F = "1", G = "2", H = "3", I = "4", J = "5", K = "6", L = "7", M = "8",
                N = "9", O = "10", P = "11", Q = "12";
        public Object uid, manifest;
        public l0_2 item;
        public long presentationStart, windowStart, epochOffset, defaultPosition, duration, offset;
        public boolean seekable, dynamic, v;
        public l0_2.f_2 live;
        public int firstPeriod, lastPeriod;

        public d e(Object uid, l0_2 item, Object manifest, long presentationStart, long windowStart, long epochOffset,
                boolean seekable, boolean dynamic, l0_2.f_2 live, long defaultPosition, long duration, int firstPeriod,
                int lastPeriod, long offset) {
            this.uid = uid;
            // A null item stays null here, where the library's window puts in its empty media item
            // and sets its live and placeholder flags.
            this.item = item;
            this.manifest = manifest;
            this.presentationStart = presentationStart;
            this.windowStart = windowStart;
            this.epochOffset = epochOffset;
            this.seekable = seekable;
            this.dynamic = dynamic;
            this.live = live;
            this.defaultPosition = defaultPosition;
            this.duration = duration;
            this.firstPeriod = firstPeriod;
            this.lastPeriod = lastPeriod;
            this.offset = offset;
            return this;
        }
    }
}
