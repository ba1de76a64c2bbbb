// Stand-in for the text field's clear-text end-icon helper: the icon shows only while there is text.
package t6;

import android.view.View;
import android.widget.EditText;

public final class c_2 {
    public final EditText i;
    public final View icon;

    public c_2(EditText i, View icon) {
        this.i = i;
        this.icon = icon;
        icon.setOnClickListener(new app.callbacks.ClickHandler(this, 13));
    }

    public void q() {
        icon.setVisibility(i.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
