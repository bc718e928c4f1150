/*
 * Supplies the two coroutine bodies that the DKT offboarding fragment runs. The first binds the
 * buttons to the view model and redraws all texts and the loading state whenever any of the five
 * state flows changes. Because five flows are combined, they arrive as one Array of Any?, which is
 * why the values are destructured and cast. The second body turns each action into either
 * finishing the activity or a login navigation.
 */
package cyrodex

import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * Shows the view model's texts; the buttons do nothing while the logout runs.
 */
fun CyroDexFragment.observeOffboardingState(): suspend CoroutineScope.() -> Unit = {
    binding.primaryButton.setOnClick { viewModel.onPrimaryButtonClicked() }
    binding.secondaryButton.setOnClick { viewModel.onSecondaryButtonClicked() }
    combine(viewModel.title, viewModel.description, viewModel.primaryButtonLabel, viewModel.secondaryButtonLabel, viewModel.isLogoutInProgress) { texts -> texts }
        .collect { (title, description, primaryLabel, secondaryLabel, isLogoutInProgress) ->
            binding.titleText.text = title as String?
            binding.descriptionText.text = description as String?
            binding.primaryButton.button.text = primaryLabel as String?
            binding.secondaryButton.setLoading(isLogoutInProgress as Boolean)
            // Applies the binding changes from setLoading at once, before the label is set,
            // instead of on the next frame.
            binding.secondaryButton.executePendingBindings()
            binding.secondaryButton.button.text = secondaryLabel as String?
        }
}

/**
 * Going on closes the screen; after the logout the app starts again.
 */
fun CyroDexFragment.observeOffboardingEvents(): suspend CoroutineScope.() -> Unit = {
    viewModel.getActionsFlow().collect { action ->
        when (action) {
            CyroDexAction.Proceed -> requireActivity().finish()
            // Passes true to onLoginSuccess; the navigator decides where that leads.
            CyroDexAction.HideHelp -> navigator.onLoginSuccess(true)
        }
    }
}
