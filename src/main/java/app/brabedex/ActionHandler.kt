package app.brabedex

import android.widget.FrameLayout
import browser.NavigationHelper
import com.application.xeropan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.feature.billing.price_communication.BrabeDexFragment
import kotlinx.coroutines.flow.FlowCollector
import p4.a_2
import p4.q_2
import x3.c_2

/**
 * Runs each action against the fragment's bottom sheet dialog or navigation.
 */
class ActionHandler(private val fragment: BrabeDexFragment) : FlowCollector<BrabeDexAction> {

    override suspend fun emit(value: BrabeDexAction) {
        when (value) {
            BrabeDexAction.Close -> {
                c_2.a(fragment).E()
            }
            BrabeDexAction.EnableDragging -> {
                (fragment.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet))?.let {
                    BottomSheetBehavior.from(it).a0(true)
                }
            }
            BrabeDexAction.DisableDraggingAndStartTransition -> {
                (fragment.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet))?.let {
                    // Dragging is turned off before the fade starts so the sheet cannot move
                    // during the transition.
                    BottomSheetBehavior.from(it).a0(false)

                    val fade = a_2()
                    // The fade length comes from the shared default animation duration resource.
                    fade.X(fragment.resources.getInteger(R.integer.default_anim_duration).toLong())
                    q_2.a(it, fade)
                }
            }
            BrabeDexAction.NavigateToMoreAboutPriceAndSavings -> {
                // Null is passed as the third argument; the FAQ URL comes from the fragment.
                NavigationHelper.openUrl(
                    fragment.requireActivity(),
                    fragment.faqUrl,
                    null
                )
            }
        }
    }
}
