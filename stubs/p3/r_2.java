// Stand-in for the media library's codec utilities and codec score provider.
package p3;

import java.util.regex.Pattern;

public final class r_2 {
    public static final Pattern a = Pattern.compile("(\\d+)");

    public interface f_2 {
        int d(Object codec);
    }
}
