// Stand-in for the dropdown text field's end-icon helper: its text view and icon button.
package t6;

import android.widget.AutoCompleteTextView;

import com.google.android.material.internal.CheckableImageButton;

public final class i_2 {
    public final AutoCompleteTextView h;
    public final CheckableImageButton d_3;

    public i_2(AutoCompleteTextView h, CheckableImageButton d_3) {
        this.h = h;
        this.d_3 = d_3;
    }
}
