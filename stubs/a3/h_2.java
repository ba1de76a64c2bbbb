// Stand-in for the media library's DRM event holder: one event sent to a listener.
package a3;

public final class h_2 {
    public interface a_2 {
        void b();
    }
}
