// Stand-in for the media library's playback state: whether play is wanted.
package v2;

public final class c1_2 {
    public boolean l;
}
