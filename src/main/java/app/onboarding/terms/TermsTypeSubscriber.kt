package app.onboarding.terms

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import kotlinx.coroutines.flow.collectLatest

class TermsTypeSubscriber(private val fragment: TermsAndConditionsFragment) {
    suspend fun subscribe() {
        with(fragment) {
            // A newer terms type cancels binding for the previous one.
            viewModel.observeTermsType().collectLatest {
                bindTermsAndConditions(it)
                bindPrivacyPolicy(it)
            }
        }
    }
}
