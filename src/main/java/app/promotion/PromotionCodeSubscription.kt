/*
 * Handles view-model actions for the promotion code screen: on a redeem action it hides the
 * keyboard, returns the code to the previous screen as a fragment result, and closes this screen.
 */
package app.promotion

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun PromotionCodeFragment.subscribeToActions() {
    viewModel.observeActions().collectLatest { action ->
        when (action) {
            is PromotionCodeAction.SendResultAndDismiss -> {
                keyboardManager.hideKeyboard(binding.inputField.input)
                // The bundle key must match the one PromotionCodeResultListener reads.
                setFragmentResult(
                    "PROMOTION_CODE_REQUEST_KEY",
                    bundleOf(
                        "PROMOTION_CODE" to action.promotionCode,
                    )
                )
                findNavController().popBackStack()
            }
        }
    }
}
