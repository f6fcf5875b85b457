/*
 * Layers two bitmaps onto a new one sized like the view; the view supplies only the size.
 */
package com.melrenia.heroband.tables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageUtils {
    /**
     * A bitmap of the view's size with first and then second drawn over it at (left, top).
     */
    public static Bitmap composeBitmap(View view, Bitmap first, Bitmap second, int left, int top) {
        Bitmap result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, left, top, null);
        // Drawn second, so it covers first where it is opaque; anything past the view's size is
        // clipped.
        canvas.drawBitmap(second, left, top, null);
        return result;
    }
}
