// Stand-in for the media library's playback speed and pitch.
package v2;

public final class d1_2 implements g_2 {
    public static final String o = "0", p = "1";
    public final float speed, pitch;

    public d1_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
