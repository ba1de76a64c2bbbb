// Stand-in for the support library's view helpers: hands on to the served view compat methods.
package i0;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class y_2 {
    public static c_2 q(View view, c_2 content) {
        ContentInfoCompat rest = ViewCompat.performReceiveContent(view, content.info);
        return rest == null ? null : new c_2(rest);
    }

    public static final class d {
        public static void s(View view, int mode) {
            ViewCompat.setImportantForAccessibility(view, mode);
        }
    }
}
