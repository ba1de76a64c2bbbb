// Stand-in for the support library's task executor base class.
package android.support.v4.media;

public class a_2 {
}
