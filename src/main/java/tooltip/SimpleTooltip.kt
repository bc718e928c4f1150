/*
 * One reusable popup per tooltip, plus a lazy factory that builds it for a fragment on first use.
 */
package tooltip

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * How a tooltip looks.
 */
enum class TooltipStyle { Default }

/**
 * A text shown in a popup under the view it points at, until dismissed.
 */
class SimpleTooltip(private val fragment: Fragment, private val style: TooltipStyle) {
    private var popup: PopupWindow? = null

    fun show(anchor: View, text: String) {
        // Closing any open popup first keeps at most one tooltip showing per instance.
        dismiss()
        // The popup is a plain TextView sized to its text, dropped below the anchor.
        popup = PopupWindow(TextView(fragment.requireContext()).apply { this.text = text }, WRAP_CONTENT, WRAP_CONTENT)
            .apply { showAsDropDown(anchor) }
    }

    fun dismiss() {
        // Clearing the field means dismiss can be called again, or before any show, with no
        // effect.
        popup?.dismiss()
        popup = null
    }
}

/**
 * The fragment's tooltip, built on first use in the given style.
 */
fun simpleTooltip(fragment: Fragment, style: () -> TooltipStyle): Lazy<SimpleTooltip> = lazy { SimpleTooltip(fragment, style()) }
