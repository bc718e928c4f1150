/*
 * Forwards every value of exerciseIdIfFilled to the lesson's shared view model, nulls included.
 * The lesson therefore also hears when a full solution becomes partial again.
 */
package learning.exercise.common

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tells the lesson whether the exercise's solution is full, which enables its check button.
 * Launched as a block; the continuation its callers pass is unused.
 */
class ObserveContentState(
    private val fragment: BaseExerciseFragment<*>,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exerciseViewModel.exerciseIdIfFilled.collect { fragment.sharedViewModel.setCurrentId(it) }
    }
}
