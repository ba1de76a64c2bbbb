// Stand-in for the media library's analytics listener and its event time.
package w2;

public interface b_2 {
    default void e0(a_2 time, int state) {}
    default void X() {}
    default void T() {}
    default void A() {}
    default void k0() {}
    default void I0() {}

    final class a_2 {
    }
}
