/*
 * Collects the view model's one-off actions and performs each on the fragment: a web-view action
 * opens its URL through the host activity, and Continue reports a result and closes the screen.
 */
package app.onboarding.terms

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import utils.openUrl
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class TermsActionsSubscriber(private val fragment: TermsAndConditionsFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            viewModel.actions.collect { action ->
                when (action) {
                    is TermsAndConditionsAction.NavigateToWebView -> requireActivity().openUrl(action.url, null)
                    TermsAndConditionsAction.Continue -> {
                        setFragmentResult("TERMS_AND_CONDITIONS_REQUEST_KEY", bundleOf("TERMS_AND_CONDITIONS_CONTINUE" to true))
                        // Popping comes after the result is set, so the result under this request
                        // key is already stored when the screen leaves the back stack.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

}
