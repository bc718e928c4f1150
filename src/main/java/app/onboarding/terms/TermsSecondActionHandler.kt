package app.onboarding.terms

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment

class TermsSecondActionHandler(private val fragment: TermsAndConditionsFragment) {
    operator fun invoke() {
        // Forwards the second action to the view model's continue click.
        fragment.viewModel.onContinueClicked()
    }
}
