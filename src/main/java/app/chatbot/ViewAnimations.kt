/*
 * Extension functions that fade a layout out or in through the given AnimationRunner, setting the
 * final alpha and visibility in the end action.
 */
package app.chatbot

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimationRequest
import animation.AnimationRunner

fun ConstraintLayout.fadeOutAndHide(animationRunner: AnimationRunner) {
    // Runs after the fade, so the view ends fully transparent, removed from the layout and with no
    // leftover animation.
    val hideAfterAnimation = {
        alpha = 0f
        visibility = View.GONE
        clearAnimation()
    }
    animationRunner.animateOut(
        this,
        AnimationRequest(endAction = hideAfterAnimation)
    )
}

fun ConstraintLayout.fadeInAndShow(animationRunner: AnimationRunner) {
    // Made visible before animating in, because a gone view is not drawn and the fade would not
    // show.
    visibility = View.VISIBLE
    val showAfterAnimation = {
        alpha = 1f
    }
    animationRunner.animateIn(
        this,
        AnimationRequest(showAfterAnimation)
    )
}
