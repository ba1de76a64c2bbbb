// Stand-in for the support library's view animator type.
package i0;

public final class e0_2 {
}
