// Stand-in for the media library's lossless-audio extractor.
package g3;

public final class b_2 implements d3.h_2 {
}
