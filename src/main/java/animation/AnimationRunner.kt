package animation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs the app's view animations. Starting an animation on a view cuts short the one it was
 * running; each request's callbacks report how its animation went.
 */
interface AnimationRunner {

    /**
     * Makes the view visible and fades it in, sliding it back to its place if it was moved.
     */
    fun animateIn(view: View, request: AnimationRequest = AnimationRequest())

    /**
     * Fades the view out; its visibility is left to the caller, for example in endAction.
     */
    fun animateOut(view: View, request: AnimationRequest)

    /**
     * Makes the view visible and pops it: a quick grow and settle back to full size.
     */
    fun animate(view: View, request: AnimationRequest)

    /**
     * Presses the view: a quick shrink and settle back to full size.
     */
    fun animateView(view: View, request: AnimationRequest)

    /**
     * Pops the visible rows one after another, or the list itself when it shows no rows. endAction
     * runs once, after the last one.
     */
    fun animateRecyclerView(recyclerView: RecyclerView, request: AnimationRequest)

    /**
     * Shows the view and pulses it (grow and fade out, again and again) until [stopPulse].
     */
    fun startPulse(view: View, request: AnimationRequest?)

    /**
     * Ends the pulse and hides the view at its normal size.
     */
    fun stopPulse(view: View)
}
