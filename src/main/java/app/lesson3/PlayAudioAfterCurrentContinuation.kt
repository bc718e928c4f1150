/*
 * Resumable continuation for playAudioAfterCurrent, whose fields keep that call's state and label.
 * On resume it re-enters the function with itself. The suppression allows extending
 * ContinuationImpl, which the standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lesson3

import com.belriria.student.model.learning.exercise.Audio
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

object PlayAudioAfterCurrentContinuation {
    class PlayAudioAfterCurrentContinuation(
        private val viewModel: LessonSharedViewModelImpl,
        completion: Continuation<Any?>
    ) : ContinuationImpl(completion) {
        var owner: LessonSharedViewModelImpl? = null
        var audio: Audio? = null
        var nextAudio: Audio? = null
        var currentTime: Long? = null
        var result: Any? = null
        var resumeLabel: Int = 0
        
        override fun invokeSuspend(
            result: Result<Any?>
        ): Any? {
            this.result = result
            // OR-ing with Int.MIN_VALUE sets the sign bit and keeps the low bits, so a label of 1
            // becomes -2147483647.
            this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
            // All three arguments are passed as null, and this continuation is passed last.
            return viewModel.playAudioAfterCurrent(null, null, null, this)
        }
    }
}
