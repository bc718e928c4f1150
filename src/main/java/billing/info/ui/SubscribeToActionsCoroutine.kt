/*
 * Carries out each InfoAction from the fragment's view model on the UI by posting results,
 * navigating back or opening a web view.
 */
package billing.info.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper
import com.belriria.student.feature.billing.info.InfoFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun subscribeToActions(fragment: InfoFragment) = with(fragment) {
    // Suspends while actions are collected; no branch suspends, so collectLatest never cancels one
    // partway through.
    viewModel.actionEvents.collectLatest { action ->
        when (action) {
            is InfoAction.SendResultAndDismiss -> {
                // The "INFO" key matches the key InfoTypeResultListener reads from the result
                // bundle.
                setFragmentResult("INFO_REQUEST_KEY", bundleOf("INFO" to action.infoType))
                findNavController().navigateUp()
            }
            is InfoAction.SendResult -> {
                setFragmentResult("INFO_REQUEST_KEY", bundleOf("INFO" to action.infoType))
            }
            is InfoAction.Close -> {
                findNavController().navigateUp()
            }
            is InfoAction.NavigateToWebView -> {
                NavigationHelper.openWebView(requireActivity(), action.url, null)
            }
        }
    }
}
