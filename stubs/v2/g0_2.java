// Stand-in for the media library's track format: its MIME type.
package v2;

public final class g0_2 {
    public final String mime;

    public g0_2(String mime) {
        this.mime = mime;
    }
}
