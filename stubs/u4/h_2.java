// Stand-in for the media library's marker interface that the dispatcher carries.
package u4;

public interface h_2 {
}
