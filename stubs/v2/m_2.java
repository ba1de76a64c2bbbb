// Stand-in for the media library's playback device info.
package v2;

public final class m_2 {
}
