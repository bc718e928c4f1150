/*
 * The grey fills the whole bounds as layer 0, and the icon is layer 1. The !! makes construction
 * throw if the placeholder drawable cannot be loaded.
 */
package drawable

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.application.xeropan.R

/**
 * Shown in place of an image that could not be loaded: the shimmer's grey background with the
 * image placeholder icon centred on it.
 */
class ImageLoadingErrorDrawable(context: Context) : LayerDrawable(
    arrayOf(
        ColorDrawable(ContextCompat.getColor(context, R.color.grey_100)),
        ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder)!!
    )
) {
    init {
        // Index 1 is the icon; centring keeps it at its own size instead of stretching it.
        setLayerGravity(1, Gravity.CENTER)
    }
}
