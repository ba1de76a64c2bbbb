// Stand-in for the media library's group of current cues.
package h4;

public final class c_2 {
}
