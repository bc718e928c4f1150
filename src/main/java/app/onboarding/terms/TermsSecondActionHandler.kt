package app.onboarding.terms

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment

class TermsSecondActionHandler(private val fragment: TermsAndConditionsFragment) : () -> Unit {
    override operator fun invoke() {
        // The terms and conditions link: forwards the tap to the view model's terms click.
        fragment.viewModel.onTermsClicked()
    }
}
