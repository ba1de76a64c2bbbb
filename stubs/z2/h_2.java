// Stand-in for the media library's decoder output buffer and its owner.
package z2;

public abstract class h_2 {
    public interface a_2 {
        void g(h_2 buffer);
    }
}
