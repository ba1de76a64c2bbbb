// Stand-in for the media library's listener set: an event and its iteration-finished callback.
package v4;

public final class q_2 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void d(Object listener, j_2 flags);
    }
}
