// Stand-in for the media library's rating base: the rating-type key.
package v2;

public class h1_2 {
    public static final String k = "0";
}
