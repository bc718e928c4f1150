/*
 * Passes every non-null evaluation state from the exercise's view model to the lesson. Null is
 * skipped, since the evaluation holds it until a check is requested.
 */
package learning.exercise.common

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

/**
 * Hands each state of the exercise's evaluation to the lesson, which shows it in the validation
 * sheet. Launched as a block; the continuation its callers pass is unused.
 */
class ObserveEvaluation(
    private val fragment: BaseExerciseFragment<*>,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exerciseViewModel.evaluation.filterNotNull().collect { fragment.sharedViewModel.showResult(it) }
    }
}
