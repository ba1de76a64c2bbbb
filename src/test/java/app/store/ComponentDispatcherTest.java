package app.store;

import static app.store.ComponentDispatcher.*;
import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Layout;

import com.google.gson.Gson;
import com.ibobplayer.ibo.models.EPGChannel;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import v2.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentDispatcherTest {
    static Bundle bundle(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Long) b.putLong(k, (Long) v);
            else if (v instanceof Float) b.putFloat(k, (Float) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else if (v instanceof CharSequence) b.putCharSequence(k, (CharSequence) v);
            else if (v instanceof Bundle) b.putBundle(k, (Bundle) v);
            else if (v instanceof int[]) b.putIntArray(k, (int[]) v);
            else if (v instanceof String[]) b.putStringArray(k, (String[]) v);
            else if (v instanceof ArrayList) b.putParcelableArrayList(k, (ArrayList) v);
            else if (v instanceof Parcelable) b.putParcelable(k, (Parcelable) v);
            else b.putSerializable(k, (Serializable) v);
        }
        return b;
    }

    static g_2 e(int kind, Object... kv) {
        return new ComponentDispatcher(kind).e(bundle(kv));
    }

    @Test
    public void restoresMediaItemWithItsPartsOrTheirDefaults() {
        Uri uri = Uri.parse("http://host/live");
        l0_2 item = (l0_2) e(3, l0_2.r, "7", l0_2.s, bundle("offset", 5L), l0_2.t, bundle("title", "News"),
                l0_2.u, bundle("start", 1L, "end", 9L), l0_2.v, bundle(l0_2.i_2.o, uri, l0_2.i_2.p, "q"));
        assertEquals(Arrays.asList("7", 5L, "News", 9L, uri, "q", null), Arrays.asList(item.id, item.live.offset,
                item.metadata.title, item.clipping.end, item.request.uri, item.request.query, item.request.extras));
        l0_2 empty = (l0_2) e(3);
        assertEquals(Arrays.asList("", l0_2.f_2.p, m0_2.S, l0_2.d.w, l0_2.i_2.n),
                Arrays.asList(empty.id, empty.live, empty.metadata, empty.clipping, empty.request));
    }

    @Test
    public void restoresPlaybackSpeedPositionAndRating() {
        d1_2 speed = (d1_2) e(5, d1_2.o, 2f);
        assertEquals(Arrays.asList(2f, 1f), Arrays.asList(speed.speed, speed.pitch));
        e1_2.d pos = (e1_2.d) e(6, e1_2.d.u, bundle(l0_2.r, "a"), e1_2.d.w, 40L, e1_2.d.y, 2);
        assertEquals(Arrays.asList("a", 0, 0, 2, -1, 40L, 0L), Arrays.asList(pos.item.id, pos.itemIndex,
                pos.periodIndex, pos.adGroup, pos.adIndex, pos.position, pos.contentPosition));
        assertNull(((e1_2.d) e(6)).item);
        assertTrue(((p1_2) e(7, h1_2.k, 3, p1_2.o, true, p1_2.p, true)).up);
        assertFalse(((p1_2) e(7, h1_2.k, 3, p1_2.p, true)).rated);
        assertThrows(IllegalArgumentException.class, () -> e(7, h1_2.k, 1));
    }

    @Test
    public void restoresTimelineWindowFromValuesOrDefaults() {
        q1_2.d w = (q1_2.d) e(8, q1_2.d.K, bundle("offset", 3L), q1_2.d.L, true, q1_2.d.P, 4);
        assertEquals(Arrays.asList(q1_2.d.C, 3L, true, 4), Arrays.asList(w.uid, w.live.offset, w.v, w.lastPeriod));
        q1_2.d empty = (q1_2.d) e(8);
        assertEquals(Arrays.asList(l0_2.q, null, -9223372036854775807L, 0L),
                Arrays.asList(empty.item, empty.live, empty.duration, empty.defaultPosition));
    }

    @Test
    public void restoresAudioTracksAndAdGroup() {
        x2.d audio = (x2.d) e(9, x2.d.t, 5);
        assertArrayEquals(new int[] {0, 0, 5, 1, 0},
                new int[] {audio.contentType, audio.flags, audio.usage, audio.capture, audio.spatial});
        a4.n0_2 tracks = (a4.n0_2) e(19, a4.n0_2.o, new ArrayList<>(Arrays.asList(
                bundle("labels", new String[] {"en", "fr"}), bundle("labels", new String[] {"de"}))));
        assertEquals(Arrays.asList(2, 2, "de"), Arrays.asList(tracks.k, tracks.b(0).k, tracks.b(1).labels[0]));
        assertEquals(0, ((a4.n0_2) e(19)).k);
        Uri ad = Uri.parse("http://host/ad");
        b4.a_2.a_3 group = (b4.a_2.a_3) e(20, b4.a_2.a_3.t, 1, b4.a_2.a_3.u, new ArrayList<>(Arrays.asList(ad)));
        assertEquals(Arrays.asList(1, ad, 0, 0), Arrays.asList(group.count, group.uris[0], group.states.length,
                group.durations.length));
    }

    @Test
    public void restoresCueTakingPairsAndColorOnlyWhenComplete() {
        h4.a_2 cue = (h4.a_2) e(21, h4.a_2.C, "Hi", h4.a_2.D, Layout.Alignment.ALIGN_CENTER, h4.a_2.G, 0.5f,
                h4.a_2.M, 2f, h4.a_2.L, 1, h4.a_2.P, 7, h4.a_2.Q, true);
        assertEquals(Arrays.asList("Hi", Layout.Alignment.ALIGN_CENTER, -3.4028235E38f, Integer.MIN_VALUE, 2f, 1, true, 7),
                Arrays.asList(cue.text, cue.align, cue.line, cue.lineType, cue.textSize, cue.sizeType, cue.colorSet, cue.color));
        h4.a_2 plain = (h4.a_2) e(21, h4.a_2.Q, true);
        assertEquals(Arrays.asList(false, -16777216, 0f, null), Arrays.asList(plain.colorSet, plain.color, plain.shear, plain.bitmap));
    }

    @Test
    public void restoresSelectionOverrideOrRejectsIt() {
        r4.e_2.d o = (r4.e_2.d) e(0, r4.e_2.d.n, 1, r4.e_2.d.o, new int[] {2}, r4.e_2.d.p, 3);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(o.group, o.tracks[0], o.type));
        assertThrows(IllegalArgumentException.class, () -> e(22, r4.e_2.d.o, new int[0], r4.e_2.d.p, 3));
        assertThrows(NullPointerException.class, () -> e(10, r4.e_2.d.n, 0, r4.e_2.d.p, 0));
    }

    @Test
    public void givesExtractorsByKindAndFiltersCodecs() throws Exception {
        assertEquals(0, DECODER_12.b().length);
        assertTrue(DECODER_13.i(null, null)[0] instanceof g3.b_2);
        assertTrue(DECODER_14.b()[0] instanceof k3.d);
        assertTrue(new ComponentDispatcher(15).i(Uri.EMPTY, null)[0] instanceof l3.e_2);
        assertTrue(DECODER_16.b()[0] instanceof n3.e_2);
        assertTrue(DECODER_0.i(null, null)[0] instanceof n3.w_2);
        assertThrows(ClassNotFoundException.class, () -> DECODER_0.c());
        assertEquals(1, DECODER_0.d(new p3.n_2("OMX.google.aac.decoder", "audio/aac")));
        assertEquals(0, DECODER_0.d(new p3.n_2("omx.google.aac", "audio/aac")));
    }

    @Test
    public void forwardsEventsAndClearsTheStore() {
        int[] calls = new int[2];
        DECODER_0.invoke(new e1_2.c_2() {
            @Override
            public void L() {
                calls[0]++;
            }
        });
        DECODER_0.a((a3.h_2.a_2) () -> calls[1]++);
        assertArrayEquals(new int[] {1, 1}, calls);
        Realm realm = Realm.getDefaultInstance();
        realm.R(Arrays.asList(new Gson().fromJson("{name:'News'}", EPGChannel.class)));
        realm.M(DECODER_0);
        assertTrue(realm.where(EPGChannel.class).d().isEmpty());
    }
}
