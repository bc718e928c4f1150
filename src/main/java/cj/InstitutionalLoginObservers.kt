package cj

import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginStep
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the screen when the view model finds nothing to be done on it.
 */
fun InstitutionalLoginFragment.observeLoginSteps(): suspend CoroutineScope.() -> Unit = {
    viewModel.getStep().collect { step ->
        if (step == InstitutionalLoginStep.OnScreenOpened) requireActivity().finish()
    }
}
