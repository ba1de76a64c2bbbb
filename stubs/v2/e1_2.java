// Stand-in for the media library's player interface with its listener, position info and events.
package v2;

import java.util.List;

/**
 * Declares only the command check and the getter and setter of the selection parameters, out of
 * the library player's many methods.
 */
public interface e1_2 {
    boolean C(int command);

    r4.l_2 O();

    void r(r4.l_2 params);

    interface c_2 {
        default void X(boolean playWhenReady, int reason) {}
        default void U(l0_2 item, int reason) {}
        default void S(x2.d attributes) {}
        default void h0(r4.l_2 params) {}
        default void J(m0_2 metadata) {}
        default void m0(m0_2 metadata) {}
        default void z(h4.c_2 cues) {}
        default void e(w4.s_2 size) {}
        default void m(List cues) {}
        default void L() {}
        default void F(m_2 info) {}
        default void R(b_2 events) {}
    }

    final class d implements g_2 {
        public static final String t = "0", u = "1", v = "2", w = "3", x = "4", y = "5", z = "6";
        public final Object windowUid, periodUid;
        public final int itemIndex, periodIndex, adGroup, adIndex;
        public final l0_2 item;
        public final long position, contentPosition;

        public d(Object windowUid, int itemIndex, l0_2 item, Object periodUid, int periodIndex, long position,
                long contentPosition, int adGroup, int adIndex) {
            this.windowUid = windowUid;
            this.itemIndex = itemIndex;
            this.item = item;
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.position = position;
            this.contentPosition = contentPosition;
            this.adGroup = adGroup;
            this.adIndex = adIndex;
        }
    }

    final class b_2 {
        public final v4.j_2 flags;

        public b_2(v4.j_2 flags) {
            this.flags = flags;
        }
    }
}
