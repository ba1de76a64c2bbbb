/*
 * Checks that ComponentDispatcher rebuilds objects from Bundles. The kind given to its constructor
 * selects the target type, and e reads the fields from the bundle, falling back to defaults for
 * any absent key. b builds those bundles from key/value pairs, nesting bundles for sub-objects,
 * and most tests compare a filled bundle with an empty one. Further tests cover the i factories,
 * the DECODER constants, and a DECODER run as a store transaction.
 */
package app.store;

import static app.store.ComponentDispatcher.*;
import static com.ibobplayer.ibo.MainActivityTest.json;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Layout;
import com.ibobplayer.ibo.models.EPGChannel;
import io.realm.Realm;
import java.io.Serializable;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import v2.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentDispatcherTest {
    /**
     * Pairs are key then value. A Parcelable value, including a nested Bundle from b, goes in with
     * putParcelable; any other value must be Serializable. An odd argument count fails on the
     * missing value.
     */
    static Bundle b(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Parcelable) b.putParcelable((String) kv[i], (Parcelable) kv[i + 1]);
            else b.putSerializable((String) kv[i], (Serializable) kv[i + 1]);
        }
        return b;
    }

    static g_2 e(int kind, Object... kv) {
        return new ComponentDispatcher(kind).e(b(kv));
    }

    @Test
    public void mediaItem() {
        Uri u = Uri.parse("http://h/l");
        // Sub-objects are nested bundles under their own keys; for example, the live offset 5 is
        // read from the bundle stored under l0_2.s.
        l0_2 m = (l0_2) e(3, l0_2.r, "7", l0_2.s, b("offset", 5L), l0_2.t, b("title", "N"),
                l0_2.u, b("start", 1L, "end", 9L), l0_2.v, b(l0_2.i_2.o, u, l0_2.i_2.p, "q"));
        assertEquals(asList("7", 5L, "N", 9L, u, "q", null), asList(m.id, m.live.offset,
                m.metadata.title, m.clipping.end, m.request.uri, m.request.query, m.request.extras));
        // With no keys, the id becomes "" and each part is the shared default instance of its
        // type.
        m = (l0_2) e(3);
        assertEquals(asList("", l0_2.f_2.p, m0_2.S, l0_2.d.w, l0_2.i_2.n),
                asList(m.id, m.live, m.metadata, m.clipping, m.request));
    }

    @Test
    public void speedPositionRating() {
        d1_2 s = (d1_2) e(5, d1_2.o, 2f);
        e1_2.d p = (e1_2.d) e(6, e1_2.d.u, b(l0_2.r, "a"), e1_2.d.w, 40L, e1_2.d.y, 2);
        // Unset pitch reads 1 and unset adIndex reads -1; the other unset numbers read 0.
        assertEquals(asList(2f, 1f, "a", 0, 0, 2, -1, 40L, 0L), asList(s.speed, s.pitch, p.item.id,
                p.itemIndex, p.periodIndex, p.adGroup, p.adIndex, p.position, p.contentPosition));
        assertNull(((e1_2.d) e(6)).item);
        // Setting p1_2.p without p1_2.o leaves rated false, and 1 under h1_2.k is refused where 3
        // is accepted.
        assertTrue(((p1_2) e(7, h1_2.k, 3, p1_2.o, true, p1_2.p, true)).up);
        assertFalse(((p1_2) e(7, h1_2.k, 3, p1_2.p, true)).rated);
        assertThrows(IllegalArgumentException.class, () -> e(7, h1_2.k, 1));
    }

    @Test
    public void window() {
        q1_2.d w = (q1_2.d) e(8, q1_2.d.K, b("offset", 3L), q1_2.d.L, true, q1_2.d.P, 4);
        q1_2.d d = (q1_2.d) e(8);
        // An unset duration reads Long.MIN_VALUE + 1, and an unset live part stays null.
        assertEquals(asList(q1_2.d.C, 3L, true, 4, l0_2.q, null, -9223372036854775807L, 0L),
                asList(w.uid, w.live.offset, w.v, w.lastPeriod, d.item, d.live, d.duration, d.defaultPosition));
    }

    @Test
    public void audioTracksAdGroup() {
        x2.d a = (x2.d) e(9, x2.d.t, 5);
        // A list of bundles, each with a labels array, becomes the track groups. The outer k
        // counts groups and each group's k counts its labels.
        a4.n0_2 t = (a4.n0_2) e(19, a4.n0_2.o, new ArrayList<>(asList(
                b("labels", new String[] {"en", "fr"}), b("labels", new String[] {"de"}))));
        Uri ad = Uri.parse("http://h/a");
        b4.a_2.a_3 g = (b4.a_2.a_3) e(20, b4.a_2.a_3.t, 1, b4.a_2.a_3.u, new ArrayList<>(asList(ad)));
        // Unset audio fields read 0, except capture, which reads 1. The ad group keeps its one uri
        // while its states and durations arrays are empty, and an empty bundle yields 0 track
        // groups.
        assertEquals(asList(0, 0, 5, 1, 0, 2, 2, "de", 0, 1, ad, 0, 0), asList(a.contentType, a.flags,
                a.usage, a.capture, a.spatial, t.k, t.b(0).k, t.b(1).labels[0], ((a4.n0_2) e(19)).k,
                g.count, g.uris[0], g.states.length, g.durations.length));
    }

    @Test
    public void cue() {
        h4.a_2 c = (h4.a_2) e(21, h4.a_2.C, "Hi", h4.a_2.D, Layout.Alignment.ALIGN_CENTER, h4.a_2.G, .5f,
                h4.a_2.M, 2f, h4.a_2.L, 1, h4.a_2.P, 7, h4.a_2.Q, true);
        h4.a_2 p = (h4.a_2) e(21, h4.a_2.Q, true);
        // Q set alone leaves colorSet false with the default color, zero shear and no bitmap,
        // while line and lineType keep their unset defaults in the filled cue.
        assertEquals(asList("Hi", Layout.Alignment.ALIGN_CENTER, -3.4028235E38f, Integer.MIN_VALUE, 2f, 1, true, 7,
                false, -16777216, 0f, null), asList(c.text, c.align, c.line, c.lineType, c.textSize,
                c.sizeType, c.colorSet, c.color, p.colorSet, p.color, p.shear, p.bitmap));
    }

    @Test
    public void selectionOverride() {
        r4.e_2.d o = (r4.e_2.d) e(0, r4.e_2.d.n, 1, r4.e_2.d.o, new int[] {2}, r4.e_2.d.p, 3);
        assertEquals(asList(1, 2, 3), asList(o.group, o.tracks[0], o.type));
        // Kind 22 rejects an empty tracks array, and kind 10 without a tracks key fails with
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> e(22, r4.e_2.d.o, new int[0], r4.e_2.d.p, 3));
        assertThrows(NullPointerException.class, () -> e(10, r4.e_2.d.n, 0, r4.e_2.d.p, 0));
    }

    @Test
    public void extractorsAndCodecs() {
        // The first entry is the length of DECODER_12's array, 0, followed by the class of the
        // first object each kind's i factory returns for null arguments.
        ArrayList<Object> c = new ArrayList<>(asList(DECODER_12.b().length));
        for (int k : new int[] {13, 14, 15, 16, 0}) c.add(new ComponentDispatcher(k).i(null, null)[0].getClass());
        assertEquals(asList(0, g3.b_2.class, k3.d.class, l3.e_2.class, n3.e_2.class, n3.w_2.class), c);
        assertThrows(ClassNotFoundException.class, () -> DECODER_0.c());
        // Names are matched case-sensitively: the same name in lower case gives 0.
        assertEquals(1, DECODER_0.d(new p3.n_2("OMX.google.aac", "")));
        assertEquals(0, DECODER_0.d(new p3.n_2("omx.google.aac", "")));
    }

    @Test
    public void clearsTheStore() {
        Realm r = Realm.getDefaultInstance();
        r.R(asList(json("{name:'N'}", EPGChannel.class)));
        // DECODER_0, run as a store transaction, removes the stored channels.
        r.M(DECODER_0);
        assertTrue(r.where(EPGChannel.class).d().isEmpty());
    }
}
