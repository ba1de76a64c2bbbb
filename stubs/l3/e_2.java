// Stand-in for the media library's fragmented-MP4 extractor: keeps its flags and formats.
package l3;

import java.util.List;

public final class e_2 implements d3.h_2 {
    public final int flags;
    public final List formats;

    public e_2(int flags, Object timestamps, List formats, Object output) {
        this.flags = flags;
        this.formats = formats;
    }
}
