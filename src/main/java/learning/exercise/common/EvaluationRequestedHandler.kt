/*
 * On retry, requests a new evaluation from the view model and ignores the error.
 */
package learning.exercise.common

class EvaluationRequestedHandler(
    private val viewModel: BaseExerciseViewModel<*, *>
) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(error: Throwable?) {
        viewModel.onEvaluationRequested()
    }
}
