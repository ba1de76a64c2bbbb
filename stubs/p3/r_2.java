// Stand-in for the media library's codec utilities and codec score provider.
package p3;

public final class r_2 {
    public interface f_2 {
        int d(Object codec);
    }
}
