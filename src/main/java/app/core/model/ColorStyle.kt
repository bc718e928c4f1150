/*
 * Holds a single role, SECONDARY, whose colorRes points at the secondary button text colour
 * resource.
 */
package app.core.model

import androidx.annotation.ColorRes
import com.application.xeropan.R

/**
 * A colour role a view can be tinted with, named after the loading button styles; each role
 * stands for one colour resource.
 */
enum class ColorStyle(@ColorRes val colorRes: Int) {
    SECONDARY(R.color.secondary_button_text_color),
}
