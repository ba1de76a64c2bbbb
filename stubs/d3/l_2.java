// Stand-in for the media library's extractor factory.
package d3;

import android.net.Uri;

import java.util.Map;

public interface l_2 {
    h_2[] i(Uri uri, Map map);
}
