// Stand-in for the media library's frame release helper and its display listener.
package w4;

import android.view.Display;

public final class m_2 {
    public long k, l;

    public static final class b_2 {
        public interface a_2 {
            void g(Display display);
        }
    }
}
