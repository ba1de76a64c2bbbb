// Stand-in for the media library's subtitle cue: holds its text, image and layout values.
package h4;

import android.graphics.Bitmap;
import android.text.Layout;

public final class a_2 implements v2.g_2 {
    public static final String C = "0", D = "1", E = "2", F = "3", G = "4", H = "5", I = "6", J = "7", K = "8",
            L = "9", M = "10", N = "11", O = "12", P = "13", Q = "14", R = "15", S = "16";
    public final CharSequence text;
    public final Layout.Alignment align, multiAlign;
    public final Bitmap bitmap;
    public final float line, position, textSize, size, bitmapHeight, shear;
    public final int lineType, lineAnchor, positionAnchor, sizeType, color, vertical;
    public final boolean colorSet;

    /**
     * Takes text and bitmap together or neither; the library's cue requires exactly one of them.
     */
    public a_2(CharSequence text, Layout.Alignment align, Layout.Alignment multiAlign, Bitmap bitmap, float line,
            int lineType, int lineAnchor, float position, int positionAnchor, int sizeType, float textSize, float size,
            float bitmapHeight, boolean colorSet, int color, int vertical, float shear) {
        this.text = text;
        this.align = align;
        this.multiAlign = multiAlign;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.sizeType = sizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.colorSet = colorSet;
        this.color = color;
        this.vertical = vertical;
        this.shear = shear;
    }
}
