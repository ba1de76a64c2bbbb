// Stand-in for the media library's subtitle extractor: keeps its decoder and format.
package h4;

public final class k_2 implements d3.h_2 {
    public final Object decoder;
    public final v2.g0_2 format;

    public k_2(Object decoder, v2.g0_2 format) {
        this.decoder = decoder;
        this.format = format;
    }
}
