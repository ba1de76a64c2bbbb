// Stand-in for the media library's bundle-restorable marker and its creator type.
package v2;

import android.os.Bundle;

public interface g_2 {
    interface a_2 {
        g_2 e(Bundle bundle);
    }
}
