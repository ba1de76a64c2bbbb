// Stand-in for the media library's video size.
package w4;

public final class s_2 {
}
