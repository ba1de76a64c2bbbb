// Stand-in for the media library's extractor flag constants.
package d3;

public final class k_2 {
    public static final int a = 0;
}
