// Stand-in for the media library's caption decoder: its free output buffers.
package i4;

import java.util.ArrayDeque;

public final class c_2 {
    public final ArrayDeque<h4.m_2> b = new ArrayDeque<>();

    public static final class b_2 extends h4.m_2 {
    }
}
