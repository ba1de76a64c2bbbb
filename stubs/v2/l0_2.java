// Stand-in for the media library's media item with its clipping, live, metadata and request parts.
package v2;

import android.net.Uri;
import android.os.Bundle;

import app.store.ComponentDispatcher;

public class l0_2 implements g_2 {
    public static final String r = "0", s = "1", t = "2", u = "3", v = "4";
    public static final g_2.a_2 w = ComponentDispatcher.DECODER_3;
    public static final l0_2 q = new l0_2("", d.w, f_2.p, m0_2.S, i_2.n);
    public final String id;
    public final d clipping;
    public final f_2 live;
    public final m0_2 metadata;
    public final i_2 request;
    // the attached subtitle file's text
    public String subtitle;

    public l0_2(String id, d clipping, f_2 live, m0_2 metadata, i_2 request) {
        this.id = id;
        this.clipping = clipping;
        this.live = live;
        this.metadata = metadata;
        this.request = request;
    }

    public static class c_2 {
        /**
         * Reads keys named start and end, where the library's bundles use numbered field keys.
         */
        public static final g_2.a_2 v = b -> new d(b.getLong("start"), b.getLong("end", Long.MIN_VALUE));
    }

    public static final class d extends c_2 implements g_2 {
        public static final d w = new d(0, Long.MIN_VALUE);
        public final long start, end;

        public d(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    public static final class f_2 implements g_2 {
        public static final f_2 p = new f_2(-9223372036854775807L);
        public static final g_2.a_2 v = b -> new f_2(b.getLong("offset", -9223372036854775807L));
        /**
         * One offset only; the library's live configuration also carries minimum and maximum
         * offsets and speeds.
         */
        public final long offset;

        public f_2(long offset) {
            this.offset = offset;
        }
    }

    public static final class i_2 implements g_2 {
        public static final String o = "0", p = "1", q = "2";
        public static final g_2.a_2 r = ComponentDispatcher.DECODER_4;
        public static final i_2 n = new i_2(new a_2());
        public final Uri uri;
        public final String query;
        public final Bundle extras;

        public i_2(a_2 builder) {
            uri = builder.a;
            query = builder.b;
            extras = builder.c;
        }

        public static final class a_2 {
            public Uri a;
            public String b;
            public Bundle c;
        }
    }
}
