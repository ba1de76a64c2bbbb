/*
 * Table test. Each row holds an event object, then the method name and the arguments it should
 * pass to the listener. A dynamic proxy that implements three listener interfaces records each
 * call's name and arguments. An argument of type v2.e1_2.b_2 is recorded by its flags field.
 */
package app;

import static app.store.ComponentDispatcher.DECODER_0;
import static org.junit.Assert.assertEquals;

import app.callbacks.*;
import app.store.EpisodeSeriesTransaction;
import app.ui.listeners.CallbackRouter;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import v4.q_2;

/** Each event's invoke hands it to the listener: the method called, then its arguments. */
public class InvokeTest {
    @Test
    public void handsTheEventToTheListener() {
        // Shared log that the proxy appends to; it is cleared before each row.
        List<Object> on = new ArrayList<>();
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{v2.e1_2.c_2.class, w2.b_2.class, a3.h_2.a_2.class},
                (x, m, a) -> {
                    on.add(m.getName());
                    // A null argument array means a method with no arguments, so only the name is
                    // recorded.
                    for (Object o : a == null ? new Object[0] : a) on.add(o instanceof v2.e1_2.b_2 e ? e.flags : o);
                    return null;
                });
        var favourite = new v2.c1_2();
        favourite.l = true;
        var time = new w2.b_2.a_2();
        List<Object> list = List.of(new Object());
        var media = new v2.a0_2();
        media.O = new v2.m0_2("T");
        var device = new v2.m_2();
        var flags = new v4.j_2();
        var attributes = new x2.d(0, 0, 0, 0, 0);
        var cues = new h4.c_2();
        var size = new w4.s_2();
        // The first cell is the event and the rest is the exact expected log; for example, the
        // first row expects "X", then true (favourite.l), then 4.
        Object[][] table = {
            {new ActionDispatcher(favourite, 4, 5), "X", true, 4},
            {new ActionDispatcher(v2.l0_2.q, 2, 6), "U", v2.l0_2.q, 2},
            {new ActionDispatcher(time, 3, 9), "e0", time, 3},
            {new CallbackHandler(null, null, 2), "X"},
            {new CallbackHandler(null, null, 3), "T"},
            {new CallbackHandler(null, null, 4), "A"},
            {new CallbackHandler(null, null, 0), "k0"},
            {new EpisodeSeriesTransaction(list), "m", list},
            {DECODER_0, "L"},
            {(q_2.a_2) DECODER_0::a, "b"},
            {new CallbackRouter(new v2.a0_2.b_2(media), 15), "J", media.O},
            {new CallbackRouter(device, 0), "F", device},
            {(q_2.a_2) l -> new CallbackRouter(null, 0).d(l, flags), "R", flags},
            {new MultiCallback(attributes, 13), "S", attributes},
            {new MultiCallback(r4.l_2.a, 14), "h0", r4.l_2.a},
            {new MultiCallback(media.O, 15), "J", media.O},
            {new MultiCallback(media, 16), "m0", media.N},
            {new MultiCallback(cues, 17), "z", cues},
            {new MultiCallback(size, 18), "e", size},
            {new MultiCallback(null, 19), "I0"}};
        for (Object[] row : table) {
            on.clear();
            ((q_2.a_2) row[0]).invoke(listener);
            // The whole log is compared, so an extra or a missing call fails the row, not only a
            // wrong argument.
            assertEquals(Arrays.asList(row).subList(1, row.length), on);
        }
    }
}
