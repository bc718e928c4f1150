/*
 * Shows a tooltip with a title and a description in a PopupWindow. The binding is inflated once,
 * filled in init and shown on demand below an anchor.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import binding.TooltipContentViewBinding
import com.application.xeropan.R
import tooltip.TooltipContent

/**
 * A tooltip in a popup window, closed by a tap outside it.
 */
class TooltipPopup(context: Context, content: TooltipContent) {

    /**
     * Inflated without a parent, so the wrap-content size given to the popup decides the layout.
     */
    private val binding: TooltipContentViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tooltip_content_view, null, false)

    /**
     * The last argument makes the window focusable, which is what lets a tap outside it dismiss
     * the popup.
     */
    private val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        binding.tooltipTitle.setText(content.titleRes)
        binding.tooltipDescription.setText(content.descriptionRes)
    }

    /**
     * Shows the tooltip below [anchor], from its start.
     */
    fun showHorizontally(anchor: View) {
        popup.showAsDropDown(anchor)
    }
}
