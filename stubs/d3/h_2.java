// Stand-in for the media library's extractor type.
package d3;

public interface h_2 {
}
