/*
 * Listens to the lesson's stream of exercise ids and requests evaluation only when an id equals
 * this screen's exerciseId. Ids of the lesson's other exercises are ignored, and each matching
 * emission asks again.
 */
package learning.exercise.common

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlin.coroutines.Continuation

/**
 * Evaluates the exercise when the lesson's check button asks for this exercise. Launched as a
 * block; the continuation its callers pass is unused.
 */
class ObserveNavigation(
    private val fragment: BaseExerciseFragment<*>,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.sharedViewModel.exerciseIds
            .filter { it == fragment.exerciseId }
            .collect { fragment.exerciseViewModel.onEvaluationRequested() }
    }
}
