/*
 * Resizes a bitmap by one factor so it fits inside a box without distortion, with filtering turned
 * on.
 */
package com.dravera.man.business.suit;

import android.graphics.Bitmap;

public class BitmapScaler {

    public enum ScaleMode {
        /** Keeps the aspect ratio and fits inside the given width and height. */
        FIT
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height, ScaleMode mode) {
        // The tighter side wins: 100x200 into 320x310 gives min(3.2, 1.55) = 1.55, so the result
        // is 155x310.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                Math.round(bitmap.getHeight() * ratio), true);
    }
}
