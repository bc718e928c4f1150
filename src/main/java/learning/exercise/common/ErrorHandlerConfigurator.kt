package learning.exercise.common

import errorhandling.BaseViewModel

class ErrorHandlerConfigurator(
    private val viewModel: BaseExerciseViewModel<*, *>,
    private val onComplete: (() -> Unit)?
) : (BaseViewModel.ErrorScope) -> Unit {
    /**
     * Wires the error handler, the "onEvaluationRequested" retry that triggers a new evaluation,
     * and the optional callback run when the error is dismissed.
     */
    override fun invoke(scope: BaseViewModel.ErrorScope) {
        scope.onError(filter = EvaluationErrorHandler())
        scope.retry(tag = "onEvaluationRequested", block = EvaluationRequestedHandler(viewModel))
        scope.onDismiss(OptionalCallback(onComplete))
    }
}
