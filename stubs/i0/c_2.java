// Stand-in for the support library's content info and its builders: wraps the served one.
package i0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public final class c_2 {
    public final ContentInfoCompat info;

    public c_2(ContentInfoCompat info) {
        this.info = info;
    }

    public static class b_2 {
        final ContentInfoCompat.Builder builder;

        b_2(ClipData clip, int source) {
            builder = new ContentInfoCompat.Builder(clip, source);
        }

        public void c(Uri link) {
            builder.setLinkUri(link);
        }

        public void b(Bundle extras) {
            builder.setExtras(extras);
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }

    public static final class a_2 extends b_2 {
        public a_2(ClipData clip, int source) {
            super(clip, source);
        }
    }

    public static final class c_3 extends b_2 {
        public c_3(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
