// Stand-in for the media library's codec info: its name and the MIME type it decodes.
package p3;

import v2.g0_2;

public final class n_2 {
    public final String a, mime;

    public n_2(String a, String mime) {
        this.a = a;
        this.mime = mime;
    }

    public boolean g(g0_2 format) {
        return mime.equals(format.mime);
    }

    public boolean e(g0_2 format, boolean complete) {
        return g(format);
    }
}
