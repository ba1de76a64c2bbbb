// Stand-in for the media library's default extractor set and its extension constructor supplier.
package d3;

import java.lang.reflect.Constructor;

public final class f_2 {
    public static final class a_2 {
        public interface a_3 {
            Constructor c() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
