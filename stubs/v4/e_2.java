// Stand-in for the media library's consumer.
package v4;

public interface e_2 {
    void a(Object value);
}
