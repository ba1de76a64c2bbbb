// Stand-in for the media library's seeker holder: its time converter.
package d3;

public final class a_2 {
    public interface d {
        long a(long time);
    }
}
