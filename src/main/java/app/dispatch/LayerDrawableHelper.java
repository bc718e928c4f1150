/*
 * Resizes the second layer (index 1) of a LayerDrawable; the other method does nothing.
 */
package app.dispatch;

import android.graphics.drawable.LayerDrawable;

public final class LayerDrawableHelper {
    public static void noOp() {}

    public static void applyLayerSize(LayerDrawable drawable, int width, int height) {
        drawable.setLayerSize(1, width, height);
    }
}
