/*
 * Hands restore completion to the view model's restore button handler, whatever the cause.
 */
package app.settings.proDetails

class RestorePurchaseFinishHandler(private val viewModel: ProDetailsViewModelImpl) {
    suspend operator fun invoke(cause: Throwable?) {
        viewModel.onRestorePurchaseButtonClicked()
    }
}
