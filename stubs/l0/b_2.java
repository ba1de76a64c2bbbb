// Stand-in for the dropdown field's touch-exploration listener: the helper it acts for.
package l0;

public final class b_2 implements app.ui.dropdown.d {
    public final t6.i_2 l;

    public b_2(t6.i_2 l) {
        this.l = l;
    }
}
