/*
 * Provides a static binding adapter that tints a Lottie animation with the colour resource of a
 * ColorStyle.
 */
package nm

import androidx.core.content.ContextCompat
import app.core.model.ColorStyle
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * Static adapters the binding classes call to colour views by a [ColorStyle]. Every member is
 * @JvmStatic, so Java bindings can call them the same way.
 */
object StyleBindingAdapters {

    /**
     * Tints every layer of the animation with the style's colour, whatever colours the
     * animation file has.
     */
    @JvmStatic
    fun setColorStyle(view: LottieAnimationView, colorStyle: ColorStyle) {
        // Resolves the colour resource against the view's context, so theme and night-mode
        // variants follow that context.
        val color = ContextCompat.getColor(view.context, colorStyle.colorRes)
        // The wildcard key path matches every layer, and the colour filter is applied to each of
        // them through this callback.
        view.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(SimpleColorFilter(color))
        )
    }
}
