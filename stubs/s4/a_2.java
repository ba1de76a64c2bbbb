// Stand-in for two library checks: an argument must hold; a text field is editable.
package s4;

import android.widget.EditText;

public final class a_2 {
    public static boolean r(EditText text) {
        return text.getKeyListener() != null;
    }

    public static void b(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }
}
