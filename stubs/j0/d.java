// Stand-in for the support library's marker interface that the router carries.
package j0;

public interface d {
}
