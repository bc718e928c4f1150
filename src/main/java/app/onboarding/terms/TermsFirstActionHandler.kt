package app.onboarding.terms

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment

class TermsFirstActionHandler(private val fragment: TermsAndConditionsFragment) {
    operator fun invoke() {
        // Forwards the first action to the view model's terms click.
        fragment.viewModel.onTermsClicked()
    }
}
