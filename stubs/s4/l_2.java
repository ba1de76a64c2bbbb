// Stand-in for a view click handler: remembers the last view clicked.
package s4;

import android.view.View;

public final class l_2 {
    public View clicked;

    public l_2(View view) {
        view.setOnClickListener(new app.callbacks.ClickHandler(this, 12));
    }

    public static void a(l_2 handler, View view) {
        handler.clicked = view;
    }
}
