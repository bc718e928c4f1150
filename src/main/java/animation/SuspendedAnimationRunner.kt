/*
 * Bridges AnimationRunnerImpl's callback animations to coroutines. Each public call hands the
 * runner a request whose end and cancel callbacks both resume one cancellable continuation, so the
 * caller resumes however the animation stops.
 */
package animation

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspending forms of the [AnimationRunnerImpl] animations: each returns when its animation ends
 * or is cut short, and cancelling the caller cuts the animation short. Call them on the main
 * thread.
 */
class SuspendedAnimationRunner(
    private val runner: AnimationRunnerImpl = AnimationRunnerImpl(),
) {

    /**
     * See [AnimationRunner.animateIn].
     */
    suspend fun animateIn(view: View) = await(view) { runner.animateIn(view, it) }

    /**
     * See [AnimationRunner.animateOut].
     */
    suspend fun animateOut(view: View) = await(view) { runner.animateOut(view, it) }

    /**
     * See [AnimationRunner.animate].
     */
    suspend fun animate(view: View) = await(view) { runner.animate(view, it) }

    private suspend fun await(view: View, start: (AnimationRequest) -> Unit) {
        suspendCancellableCoroutine { continuation ->
            var finished = false
            // Both callbacks share this lambda. The isActive check stops a second call, or a call
            // after the coroutine was cancelled, from resuming the continuation again, which would
            // throw.
            val done = {
                finished = true
                if (continuation.isActive) continuation.resume(Unit)
            }
            // Once finished, the view may be running someone else's animation, which is left
            // alone.
            continuation.invokeOnCancellation { view.post { if (!finished) runner.cancel(view) } }
            // The cancellation handler is installed before this call and posts its cancel to the
            // view's queue. So a cancel that arrives while start runs still takes effect after the
            // animation has begun.
            start(AnimationRequest(endAction = done, cancelAction = done))
        }
    }
}
