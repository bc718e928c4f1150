/*
 * Names tooltip texts by string resource ids and gives fragments a lazily built popup for them.
 */
package tooltip

import androidx.fragment.app.Fragment
import com.application.xeropan.R
import popup.TooltipPopup

/**
 * The texts of a tooltip.
 */
sealed class TooltipContent(val titleRes: Int, val descriptionRes: Int) {
    /**
     * The only content: the profile settings tooltip.
     */
    data object ProfileSettings : TooltipContent(R.string.profile_settings_tooltip_title, R.string.profile_settings_tooltip_description)
}

/**
 * A tooltip of this fragment showing [content], made when first shown.
 */
fun Fragment.lazyTooltip(content: () -> TooltipContent): Lazy<TooltipPopup> = lazy { TooltipPopup(requireContext(), content()) }
