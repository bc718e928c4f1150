package app.onboarding.terms

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment

class TermsFirstActionHandler(private val fragment: TermsAndConditionsFragment) : () -> Unit {
    override operator fun invoke() {
        // The privacy policy link: forwards the tap to the view model's privacy policy click.
        fragment.viewModel.onPrivacyPolicyClicked()
    }
}
