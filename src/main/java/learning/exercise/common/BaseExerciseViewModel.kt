/*
 * Holds a lesson id and typed exercise set through setArguments and exposes them as state flows
 * for the screen. Both flows derive from one arguments flow that skips its null start, so they
 * stay null until setArguments succeeds, and each exercise passes through onExerciseLoaded.
 */
package learning.exercise.common

import androidx.lifecycle.viewModelScope
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Exercise
import errorhandling.BaseViewModel
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import repository.ExerciseRepository
import kotlin.coroutines.CoroutineContext

abstract class BaseExerciseViewModel <T : Exercise, E : EvaluationResult> (
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    val exerciseRepository: ExerciseRepository,
    val coroutineContext: CoroutineContext,
) : BaseViewModel(crashlytics, userRepository), ExerciseScreenContract<T, E> {

    /**
     * Stays null until the first accepted setArguments call; each later call replaces the pair and
     * re-emits to both derived flows.
     */
    private val arguments: MutableStateFlow<Pair<Long, T>?> = MutableStateFlow(null)

    private val firstArguments: Flow<Pair<Long, T>> = arguments.filterNotNull()

    val lessonId: StateFlow<Long?> = firstArguments
        .map { it.first }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Started eagerly, so onExerciseLoaded runs for every emitted exercise even when nothing
     * collects this flow.
     */
    final override val exercise: StateFlow<T?> = firstArguments
        .map { it.second }
        .onEach { exercise ->
            onExerciseLoaded(exercise)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _evaluation: MutableStateFlow<ViewState<E>?> = MutableStateFlow(null)

    final override val evaluation: StateFlow<ViewState<E>?> = _evaluation
        .asStateFlow()

    private val _exerciseIdIfFilled: MutableStateFlow<Long?> = MutableStateFlow(null)

    override val exerciseIdIfFilled: StateFlow<Long?> = _exerciseIdIfFilled
        .asStateFlow()

    /**
     * Hides the check button only while evaluation holds a Success; null, loading and other states
     * keep it visible.
     */
    override val showCheckButton: StateFlow<Boolean> = evaluation
        .map { state ->
            when (state) {
                is ViewState.Success -> false
                else -> true
            }
        }
        .stateIn(viewModelScope, sharingStarted, true)

    open fun onExerciseLoaded(exercise: T) {}

    override fun onLessonIdChanged(lessonId: Long?) {}


    /**
     * A null exercise makes this a no-op, leaving earlier arguments in place.
     */
    final override fun setArguments(lessonId: Long, exercise: Exercise?) {
        @Suppress("UNCHECKED_CAST")
        val exercise = exercise as? T
        if (exercise != null) {
            arguments.value = lessonId to exercise
        }
    }

    /**
     * Routes the receiver flow through processErrors with this view model's configurator, giving
     * failures the evaluation retry and no dismiss callback.
     */
    fun <F> Flow<F>.withErrorHandling(): Flow<F> {
        return processErrors(
            ErrorHandlerConfigurator(
                viewModel = this@BaseExerciseViewModel,
                onComplete = null
            )
        )
    }
}
