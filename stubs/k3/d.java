// Stand-in for the media library's MPEG-audio extractor.
package k3;

public final class d implements d3.h_2 {
}
