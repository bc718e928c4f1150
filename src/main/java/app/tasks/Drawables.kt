/*
 * Reads a required drawable attribute, throwing IllegalArgumentException when the attribute is
 * unset in the TypedArray.
 */
package app.tasks

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

fun TypedArray.requireDrawable(
    styleable: Int,
): Drawable {
    if (!hasValue(styleable)) {
        throw IllegalArgumentException("Attribute not defined in set.")
    }
    return getDrawable(styleable)!!
}
