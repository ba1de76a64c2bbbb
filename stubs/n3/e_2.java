// Stand-in for the media library's ADTS extractor: keeps its flags.
package n3;

public final class e_2 implements d3.h_2 {
    public final int flags;

    public e_2(int flags) {
        this.flags = flags;
    }
}
