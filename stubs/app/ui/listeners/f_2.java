// Stand-in for the support library's input content info: hands on to the framework's.
package app.ui.listeners;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class f_2 {
    public final b_2 a;

    public f_2(InputContentInfo info) {
        a = new b_2(info);
    }

    public static final class b_2 {
        public final InputContentInfo info;

        b_2(InputContentInfo info) {
            this.info = info;
        }

        public void d() {
            info.requestPermission();
        }

        public Object b() {
            return info;
        }

        public ClipDescription a() {
            return info.getDescription();
        }

        public Uri c() {
            return info.getContentUri();
        }

        public Uri e() {
            return info.getLinkUri();
        }
    }
}
