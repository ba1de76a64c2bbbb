// Stand-in for the media library's bundle-list helper: restores each bundle in order.
package v4;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public static List<v2.g_2> a(v2.g_2.a_2 creator, List<Bundle> bundles) {
        List<v2.g_2> out = new ArrayList<>();
        for (Bundle b : bundles) {
            out.add(creator.e(b));
        }
        return out;
    }
}
