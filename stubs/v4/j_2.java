// Stand-in for the media library's set of event flags.
package v4;

public final class j_2 {
}
