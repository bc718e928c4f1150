/*
 * Runs view animations with ObjectAnimator and keeps one running animator per view. Every entry
 * point goes through start. start cancels the previous animator, records the new one and attaches
 * a listener that maps start, cancel and end onto the request's callbacks. List animations combine
 * per-row pops into one AnimatorSet that is recorded under the list itself.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/**
 * Plain property animations (ObjectAnimator). Call it on the main thread only.
 */
class AnimationRunnerImpl : AnimationRunner {

    /**
     * The animation each view is running, so a new one can cut it short. Views are held weakly.
     */
    private val running = WeakHashMap<View, Animator>()

    override fun animateIn(view: View, request: AnimationRequest) {
        // Alpha is set to zero before the view becomes visible, so the view does not flash at full
        // opacity before the fade begins.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // A view moved off its place, such as a button container pushed off screen, slides back.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.translationY, 0f),
        ).setDuration(FADE_DURATION)
        start(view, animator, request)
    }

    override fun animateOut(view: View, request: AnimationRequest) {
        // The fade starts from the current alpha, so a view already at 0.5 takes the full 300 ms
        // to go from 0.5 to 0.
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(FADE_DURATION)
        start(view, animator, request)
    }

    override fun animate(view: View, request: AnimationRequest) {
        view.visibility = View.VISIBLE
        start(view, pop(view), request)
    }

    override fun animateView(view: View, request: AnimationRequest) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, PRESS_SCALE, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, PRESS_SCALE, 1f),
        ).setDuration(PRESS_DURATION)
        // Accelerate-decelerate gives the press a smooth dip and return, instead of the overshoot
        // the pop uses.
        animator.interpolator = AccelerateDecelerateInterpolator()
        start(view, animator, request)
    }

    override fun animateRecyclerView(recyclerView: RecyclerView, request: AnimationRequest) {
        val rows = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
        if (rows.isEmpty()) {
            // Still an animation of some length, so an endAction that starts this again does not
            // loop at once.
            start(recyclerView, pop(recyclerView), request)
            return
        }
        val set = AnimatorSet()
        // All row pops share one set but start staggered: with 3 rows the delays are 0, 60 and 120
        // ms, so the set ends at 120 + 400 = 520 ms.
        set.playTogether(rows.mapIndexed { index, row ->
            pop(row).apply { startDelay = index * ROW_DELAY }
        })
        // The set is recorded under the list, so a later call on the list cancels it; the rows
        // themselves get no entries in running.
        start(recyclerView, set, request)
    }

    override fun startPulse(view: View, request: AnimationRequest?) {
        view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, PULSE_SCALE),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, PULSE_SCALE),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
        ).setDuration(PULSE_DURATION)
        // With INFINITE repeats the pulse ends only through a cancel, so its request gets
        // cancelAction rather than endAction.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        start(view, animator, request ?: AnimationRequest())
    }

    override fun stopPulse(view: View) {
        // Cancelling first stops the animator from writing scale and alpha after they are reset
        // below.
        cancel(view)
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
        view.visibility = View.INVISIBLE
    }

    /**
     * Cuts short the animation the view is running, if any; its cancelAction runs.
     */
    internal fun cancel(view: View) {
        // The entry is removed before cancel, so the onAnimationEnd that follows finds no entry
        // for this animator.
        running.remove(view)?.cancel()
    }

    private fun pop(view: View): Animator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, POP_SCALE, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, POP_SCALE, 1f),
        ).setDuration(POP_DURATION)
        animator.interpolator = OvershootInterpolator()
        return animator
    }

    private fun start(view: View, animator: Animator, request: AnimationRequest) {
        cancel(view)
        running[view] = animator
        animator.addListener(object : AnimatorListenerAdapter() {
            // Set on cancel, because Animator also calls onAnimationEnd after onAnimationCancel,
            // and endAction must only follow a full run.
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                request.startAction?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                request.cancelAction?.invoke()
            }

            // Also called after a cancel, which then only drops the bookkeeping.
            override fun onAnimationEnd(animation: Animator) {
                // The identity check keeps this animator's end from removing a newer animator that
                // a later start recorded for the same view.
                if (running[view] === animation) {
                    running.remove(view)
                }
                if (!cancelled) {
                    request.endAction?.invoke()
                }
            }
        })
        animator.start()
    }

    private companion object {
        const val FADE_DURATION = 300L
        const val POP_DURATION = 400L
        const val POP_SCALE = 1.2f
        const val PRESS_DURATION = 250L
        const val PRESS_SCALE = 0.9f
        const val PULSE_DURATION = 1000L
        const val PULSE_SCALE = 1.4f
        const val ROW_DELAY = 60L
    }
}
