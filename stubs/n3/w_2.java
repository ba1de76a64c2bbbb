// Stand-in for the media library's transport-stream extractor.
package n3;

public final class w_2 implements d3.h_2 {
}
