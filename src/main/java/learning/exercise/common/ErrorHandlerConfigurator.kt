package learning.exercise.common

import errorhandling.BaseViewModel

class ErrorHandlerConfigurator(
    private val viewModel: BaseExerciseViewModel<*, *>,
    private val onComplete: (() -> Unit)?
) : (BaseViewModel.ErrorHandlerScope.() -> Unit) {
    /**
     * Wires the error handler, the "onEvaluationRequested" event that triggers a new evaluation,
     * and the optional completion callback.
     */
    override fun invoke(scope: BaseViewModel.ErrorHandlerScope) {
        scope.onError(handler = EvaluationErrorHandler())
        scope.onEvent(key = "onEvaluationRequested", handler = EvaluationRequestedHandler(viewModel))
        scope.onComplete(OptionalCallback(onComplete))
    }
}
