// Stand-in for the media library's source factory holder: its extractor for subtitles it cannot decode.
package a4;

public final class k_2 {
    public static final class b_2 implements d3.h_2 {
        public final v2.g0_2 format;

        public b_2(v2.g0_2 format) {
            this.format = format;
        }
    }
}
