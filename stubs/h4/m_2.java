// Stand-in for the media library's subtitle output buffer.
package h4;

public class m_2 extends z2.h_2 {
    public Object subtitle;

    public void f() {
        subtitle = null;
    }
}
