package exercise2

import android.view.View
import animation.AnimationRequest
import animation.AnimationRunner

/**
 * The memory cards' animations on the app's animation runner: a found pair pops, a wrong one is
 * pressed; either way the end is reported, also when the animation is cut short.
 */
class AnimationRunnerImpl(private val animationRunner: AnimationRunner) : MemoryTimer {
    override fun animate(card: View, animation: CardAnimation, onEnd: () -> Unit) {
        val request = AnimationRequest(endAction = onEnd, cancelAction = onEnd)
        when (animation.type) {
            AnimationType.CORRECT_ANIMATION -> animationRunner.animate(card, request)
            AnimationType.INCORRECT_ANIMATION -> animationRunner.animateView(card, request)
        }
    }
}
