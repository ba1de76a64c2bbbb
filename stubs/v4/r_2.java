// Stand-in for the media library's logger.
package v4;

import android.util.Log;

public final class r_2 {
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
