// Stand-in for the support library's touch-exploration state listener type.
package app.ui.dropdown;

public interface d {
}
