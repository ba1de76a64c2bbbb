/*
 * Packs many small callbacks into one immutable object whose int kind selects what b() and e()
 * build; every other method acts the same for every kind. e() rebuilds a value from a Bundle,
 * reading each field under a key constant owned by the target type and falling back to a default
 * when the key is absent. b() returns a new d3.h_2 array and i() just forwards to it, while the
 * remaining callbacks cast their argument and make one call, or do nothing. The static fields
 * offer ready-made instances per kind.
 */
package app.store;

import a4.n0_2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import app.data.LiveChannelCallback;

import io.realm.Realm;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import n3.w_2;

import p3.r_2;

import v2.d1_2;
import v2.e1_2;
import v2.h1_2;
import v2.l0_2;
import v2.m0_2;
import v2.p1_2;
import v2.q1_2;

public final class ComponentDispatcher implements Realm.Transaction, LiveChannelCallback, v4.q_2.a_2, v2.g_2.a_2, v4.e_2,
        d3.f_2.a_2.a_3, d3.l_2, r_2.f_2, u4.h_2 {
    /**
     * Built at class initialisation; kind is the only state, so any two instances with the same
     * kind behave identically. Kinds lacking a constant here, such as 5, 9 or 15, need the public
     * constructor.
     */
    public static final ComponentDispatcher DECODER_0 = new ComponentDispatcher(0);
    public static final ComponentDispatcher DECODER_1 = new ComponentDispatcher(1);
    public static final ComponentDispatcher DECODER_2 = new ComponentDispatcher(2);
    public static final ComponentDispatcher DECODER_3 = new ComponentDispatcher(3);
    public static final ComponentDispatcher DECODER_4 = new ComponentDispatcher(4);
    public static final ComponentDispatcher DECODER_6 = new ComponentDispatcher(6);
    public static final ComponentDispatcher DECODER_7 = new ComponentDispatcher(7);
    public static final ComponentDispatcher DECODER_8 = new ComponentDispatcher(8);
    public static final ComponentDispatcher DECODER_11 = new ComponentDispatcher(11);
    public static final ComponentDispatcher DECODER_12 = new ComponentDispatcher(12);
    public static final ComponentDispatcher DECODER_13 = new ComponentDispatcher(13);
    public static final ComponentDispatcher DECODER_14 = new ComponentDispatcher(14);
    public static final ComponentDispatcher DECODER_16 = new ComponentDispatcher(16);
    public static final ComponentDispatcher DECODER_17 = new ComponentDispatcher(17);
    public static final ComponentDispatcher DECODER_18 = new ComponentDispatcher(18);
    public static final ComponentDispatcher DECODER_19 = new ComponentDispatcher(19);
    public static final ComponentDispatcher DECODER_20 = new ComponentDispatcher(20);
    public static final ComponentDispatcher DECODER_21 = new ComponentDispatcher(21);
    public static final ComponentDispatcher DECODER_22 = new ComponentDispatcher(22);
    public static final ComponentDispatcher DECODER_23 = new ComponentDispatcher(23);
    /**
     * Set once in the constructor and read only by b() and e(); values matched by no branch fall
     * to the last else in b() and the default case in e().
     */
    public final int kind;

    public ComponentDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Returns a new array on each call: kind 12 gives an empty one, 13 a g3.b_2, 14 a k3.d, 15 an
     * l3.e_2, 16 an n3.e_2, and any other kind, such as 0 or 23, a single w_2.
     */
    public final d3.h_2[] b() {
        int i = this.kind;
        if (i == 12) {
            return new d3.h_2[0];
        } else if (i == 13) {
            return new d3.h_2[]{new g3.b_2()};
        } else if (i == 14) {
            return new d3.h_2[]{new k3.d()};
        } else {
            if (i == 15) {
                return new d3.h_2[]{new l3.e_2(0, null, Collections.emptyList(), null)};
            } else if (i != 16) {
                return new d3.h_2[]{new w_2()};
            } else {
                return new d3.h_2[]{new n3.e_2(0)};
            }
        }
    }

    /**
     * Ignores the uri and the map, so the result depends only on kind.
     */
    @Override
    public final d3.h_2[] i(Uri uri, Map map) {
        return b();
    }

    /**
     * Loads the named class by reflection and returns its public no-argument constructor; it
     * throws ClassNotFoundException if the class is absent, ClassCastException from asSubclass if
     * it is not a d3.h_2, and NoSuchMethodException without such a constructor.
     */
    @Override
    public final Constructor c() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(d3.h_2.class).getConstructor(new Class[0]);
    }

    /**
     * Returns 1 when the argument's a string starts with "OMX.google" and 0 otherwise; startsWith
     * is case-sensitive, so "omx.google.x" gives 0. A non-p3.n_2 argument throws
     * ClassCastException.
     */
    @Override
    public final int d(Object obj) {
        p3.n_2 codecInfo = (p3.n_2) obj;
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void a(Object obj) {
        ((a3.h_2.a_2) obj).b();
    }

    @Override
    public final void run() {
        // The callback of store writes that need nothing done after them.
    }

    @Override
    public final void invoke(Object obj) {
        ((e1_2.c_2) obj).L();
    }

    /**
     * execute is the Realm.Transaction hook, so n() runs inside the transaction the caller opens.
     */
    @Override
    public final void execute(Realm realm) {
        realm.n();
    }

    /**
     * z starts true and only case 21 can clear it, so the check in the default case still sees
     * true.
     */
    @Override
    public final v2.g_2 e(Bundle bundle) {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            // Kind 3: the id uses the getString default when absent, and each absent sub-bundle
            // becomes its type's static default instead of being decoded.
            case 3: {
                String id = bundle.getString(l0_2.r, "");
                Objects.requireNonNull(id);
                Bundle configBundle = bundle.getBundle(l0_2.s);
                l0_2.f_2 config = configBundle == null ? l0_2.f_2.p : (l0_2.f_2) l0_2.f_2.v.e(configBundle);
                Bundle detailsBundle = bundle.getBundle(l0_2.t);
                m0_2 details = detailsBundle == null ? m0_2.S : (m0_2) m0_2.A0.e(detailsBundle);
                Bundle rangeBundle = bundle.getBundle(l0_2.u);
                l0_2.d range = rangeBundle == null ? l0_2.d.w : (l0_2.d) l0_2.c_2.v.e(rangeBundle);
                Bundle extraBundle = bundle.getBundle(l0_2.v);
                l0_2.i_2 extra = extraBundle == null ? l0_2.i_2.n : (l0_2.i_2) l0_2.i_2.r.e(extraBundle);
                // The constructor takes range second, before config and details, unlike the order
                // the keys are read in.
                return new l0_2(id, range, config, details, extra);
            }
            case 4: {
                l0_2.i_2.a_2 builder = new l0_2.i_2.a_2();
                builder.a = (Uri) bundle.getParcelable(l0_2.i_2.o);
                builder.b = bundle.getString(l0_2.i_2.p);
                builder.c = bundle.getBundle(l0_2.i_2.q);
                return new l0_2.i_2(builder);
            }
            // Kind 5: an empty bundle yields d1_2(1.0f, 1.0f).
            case 5:
                return new d1_2(bundle.getFloat(d1_2.o, 1.0f), bundle.getFloat(d1_2.p, 1.0f));
            // Kind 6: indexes and times default to 0 except the last two indexes, which default to
            // -1; the item stays null without its bundle, and the first and fourth constructor
            // arguments are always null.
            case 6: {
                int firstIndex = bundle.getInt(e1_2.d.t, 0);
                Bundle itemBundle = bundle.getBundle(e1_2.d.u);
                l0_2 item = itemBundle != null ? (l0_2) l0_2.w.e(itemBundle) : null;
                int secondIndex = bundle.getInt(e1_2.d.v, 0);
                long firstTime = bundle.getLong(e1_2.d.w, 0L);
                long secondTime = bundle.getLong(e1_2.d.x, 0L);
                int thirdIndex = bundle.getInt(e1_2.d.y, -1);
                int fourthIndex = bundle.getInt(e1_2.d.z, -1);
                return new e1_2.d(null, firstIndex, item, null, secondIndex, firstTime, secondTime, thirdIndex, fourthIndex);
            }
            // Kind 7 passes s4.a_2.b whether the stored int equals 3; an absent key reads as -1,
            // so false is passed. The one-argument p1_2 is used only when the p1_2.o flag is true.
            case 7: {
                s4.a_2.b(bundle.getInt(h1_2.k, -1) == 3);
                if (bundle.getBoolean(p1_2.o, false)) {
                    return new p1_2(bundle.getBoolean(p1_2.p, false));
                }
                return new p1_2();
            }
            // Kind 8: an absent item becomes l0_2.q and an absent config null; the three times and
            // the duration default to -9223372036854775807L, and position and offset to 0.
            case 8: {
                Bundle itemBundle = bundle.getBundle(q1_2.d.E);
                l0_2 item = itemBundle != null ? (l0_2) l0_2.w.e(itemBundle) : l0_2.q;
                long firstTime = bundle.getLong(q1_2.d.F, -9223372036854775807L);
                long secondTime = bundle.getLong(q1_2.d.G, -9223372036854775807L);
                long thirdTime = bundle.getLong(q1_2.d.H, -9223372036854775807L);
                boolean firstFlag = bundle.getBoolean(q1_2.d.I, false);
                boolean secondFlag = bundle.getBoolean(q1_2.d.J, false);
                Bundle configBundle = bundle.getBundle(q1_2.d.K);
                l0_2.f_2 config = configBundle != null ? (l0_2.f_2) l0_2.f_2.v.e(configBundle) : null;
                boolean thirdFlag = bundle.getBoolean(q1_2.d.L, false);
                long position = bundle.getLong(q1_2.d.M, 0L);
                long duration = bundle.getLong(q1_2.d.N, -9223372036854775807L);
                int firstIndex = bundle.getInt(q1_2.d.O, 0);
                int lastIndex = bundle.getInt(q1_2.d.P, 0);
                long offset = bundle.getLong(q1_2.d.Q, 0L);
                q1_2.d entry = new q1_2.d();
                entry.e(q1_2.d.C, item, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag, config, position, duration, firstIndex, lastIndex, offset);
                // thirdFlag is not an argument of e(), so it is written to v after e() runs.
                entry.v = thirdFlag;
                return entry;
            }
            // Kind 9 tests containsKey for each field; an empty bundle yields x2.d(0, 0, 1, 1, 0).
            case 9: {
                String firstKey = x2.d.r;
                int first = bundle.containsKey(firstKey) ? bundle.getInt(firstKey) : 0;
                String secondKey = x2.d.s;
                int second = bundle.containsKey(secondKey) ? bundle.getInt(secondKey) : 0;
                String thirdKey = x2.d.t;
                int third = bundle.containsKey(thirdKey) ? bundle.getInt(thirdKey) : 1;
                String fourthKey = x2.d.u;
                int fourth = bundle.containsKey(fourthKey) ? bundle.getInt(fourthKey) : 1;
                String fifthKey = x2.d.v;
                return new x2.d(first, second, third, fourth, bundle.containsKey(fifthKey) ? bundle.getInt(fifthKey) : 0);
            }
            // Kind 19: a missing list gives the no-argument n0_2; otherwise the result of v4.b_2.a
            // over a4.m0_2.r and the list is copied into an a4.m0_2 array.
            case 19: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(n0_2.o);
                return parcelableArrayList == null ? new n0_2() : new n0_2((a4.m0_2[]) v4.b_2.a(a4.m0_2.r, parcelableArrayList).toArray(new a4.m0_2[0]));
            }
            // Kind 20: the getters without defaults return 0 or false for absent keys, and each
            // absent array is swapped for an empty one, so the constructor never receives a null
            // array; the int array goes before the Uri array.
            case 20: {
                long time = bundle.getLong(b4.a_2.a_3.s);
                int count = bundle.getInt(b4.a_2.a_3.t);
                int secondCount = bundle.getInt(b4.a_2.a_3.z);
                ArrayList uriList = bundle.getParcelableArrayList(b4.a_2.a_3.u);
                int[] intArray = bundle.getIntArray(b4.a_2.a_3.v);
                long[] longArray = bundle.getLongArray(b4.a_2.a_3.w);
                long extraTime = bundle.getLong(b4.a_2.a_3.x);
                boolean flag = bundle.getBoolean(b4.a_2.a_3.y);
                b4.a_2.a_3 group = new b4.a_2.a_3(time, count, secondCount, intArray == null ? new int[0] : intArray, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, extraTime, flag);
                return group;
            }
            // Kind 21: absent ints default to Integer.MIN_VALUE and absent floats to
            // -3.4028235E38f, the negative of Float.MAX_VALUE, except sixthFloat, which defaults
            // to 0.0f.
            case 21: {
                CharSequence charSequence = bundle.getCharSequence(h4.a_2.C);
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(h4.a_2.D);
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(h4.a_2.E);
                Bitmap bitmap = (Bitmap) bundle.getParcelable(h4.a_2.F);
                float firstFloat;
                int firstInt;
                // Both keys must be present, otherwise both values fall back to their defaults
                if (bundle.containsKey(h4.a_2.G) && bundle.containsKey(h4.a_2.H)) {
                    firstFloat = bundle.getFloat(h4.a_2.G);
                    firstInt = bundle.getInt(h4.a_2.H);
                } else {
                    firstFloat = -3.4028235E38f;
                    firstInt = Integer.MIN_VALUE;
                }
                int secondInt = bundle.containsKey(h4.a_2.I) ? bundle.getInt(h4.a_2.I) : Integer.MIN_VALUE;
                float secondFloat = bundle.containsKey(h4.a_2.J) ? bundle.getFloat(h4.a_2.J) : -3.4028235E38f;
                int thirdInt = bundle.containsKey(h4.a_2.K) ? bundle.getInt(h4.a_2.K) : Integer.MIN_VALUE;
                float thirdFloat;
                int fourthInt;
                // Same pairing as above: a bundle holding only M still gives thirdFloat
                // -3.4028235E38f and fourthInt Integer.MIN_VALUE.
                if (bundle.containsKey(h4.a_2.M) && bundle.containsKey(h4.a_2.L)) {
                    thirdFloat = bundle.getFloat(h4.a_2.M);
                    fourthInt = bundle.getInt(h4.a_2.L);
                } else {
                    fourthInt = Integer.MIN_VALUE;
                    thirdFloat = -3.4028235E38f;
                }
                float fourthFloat = bundle.containsKey(h4.a_2.N) ? bundle.getFloat(h4.a_2.N) : -3.4028235E38f;
                float fifthFloat = bundle.containsKey(h4.a_2.O) ? bundle.getFloat(h4.a_2.O) : -3.4028235E38f;
                int colorValue;
                if (bundle.containsKey(h4.a_2.P)) {
                    colorValue = bundle.getInt(h4.a_2.P);
                } else {
                    z = false;
                    // Clearing z here is what forces colorFlag to false below.
                    colorValue = Color.BLACK;
                }
                // The flag only holds when the color was stored as well
                boolean colorFlag = !bundle.getBoolean(h4.a_2.Q, false) ? false : z;
                int fifthInt = bundle.containsKey(h4.a_2.R) ? bundle.getInt(h4.a_2.R) : Integer.MIN_VALUE;
                float sixthFloat = bundle.containsKey(h4.a_2.S) ? bundle.getFloat(h4.a_2.S) : 0.0f;
                // fourthInt is passed before thirdFloat, the reverse of the order their keys are
                // tested in.
                return new h4.a_2(charSequence, alignment, alignment2, bitmap, firstFloat, firstInt, secondInt, secondFloat, thirdInt, fourthInt, thirdFloat, fourthFloat, fifthFloat, colorFlag, colorValue, fifthInt, sixthFloat);
            }
            // Every kind without a case, e.g. 0–2, 11–18, 22 or 23, builds an r4.e_2.d. s4.a_2.b
            // gets true only if groupIndex and type are both non-negative, so an absent key (read
            // as -1) passes false; a missing int array throws NullPointerException.
            default: {
                int groupIndex = bundle.getInt(r4.e_2.d.n, -1);
                int[] intArray = bundle.getIntArray(r4.e_2.d.o);
                int type = bundle.getInt(r4.e_2.d.p, -1);
                s4.a_2.b(groupIndex < 0 || type < 0 ? false : z);
                Objects.requireNonNull(intArray);
                return new r4.e_2.d(groupIndex, intArray, type);
            }
        }
    }
}
