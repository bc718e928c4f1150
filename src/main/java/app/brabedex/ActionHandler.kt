/*
 * Turns each BrabeDexAction it receives into a UI effect on the given BrabeDexFragment: popping
 * the navigation back stack, letting or stopping the user dragging the dialog's bottom sheet, or
 * opening a web view at the fragment's faqUrl. It serves as the collector of the fragment's action
 * channel, so effects run one by one in the order the actions arrive.
 */
package app.brabedex

import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Fade
import androidx.transition.TransitionManager
import navigation.NavigationHelper
import com.application.xeropan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.feature.billing.price_communication.BrabeDexFragment
import kotlinx.coroutines.flow.FlowCollector

class ActionHandler(private val fragment: BrabeDexFragment) : FlowCollector<BrabeDexAction> {

    override suspend fun emit(value: BrabeDexAction) {
        when (value) {
            BrabeDexAction.Close -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            // If the dialog or its design_bottom_sheet view is absent, this branch and the next
            // one do nothing.
            BrabeDexAction.EnableDragging -> {
                (fragment.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet))?.let {
                    BottomSheetBehavior.from(it).isDraggable = true
                }
            }
            BrabeDexAction.DisableDraggingAndStartTransition -> {
                (fragment.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet))?.let {
                    BottomSheetBehavior.from(it).isDraggable = false

                    val fade = Fade()
                    fade.setDuration(fragment.resources.getInteger(R.integer.default_anim_duration).toLong())
                    // The fade animates the sheet's next layout changes over the app's default
                    // animation duration, while dragging stays off until an EnableDragging action
                    // comes.
                    TransitionManager.beginDelayedTransition(it, fade)
                }
            }
            BrabeDexAction.NavigateToMoreAboutPriceAndSavings -> {
                NavigationHelper.openWebView(
                    fragment.requireActivity(),
                    fragment.faqUrl,
                    null
                )
            }
        }
    }
}
