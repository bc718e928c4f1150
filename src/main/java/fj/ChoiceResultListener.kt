/*
 * Fragment result callback: it ignores the request key, reads the Choice parcelled in the bundle
 * and passes it to the fragment's view model.
 */
package fj

import android.os.Bundle
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment

/**
 * Hands the choice made in the choice dialog (the fragment result "CHOICE_REQUEST_KEY", under
 * "CHOICE") to the onboarding item view model: keep the source language or learn from the target
 * language.
 */
class ChoiceResultListener(private val fragment: OnboardingItemFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The non-null assertion throws a NullPointerException when the bundle holds no Choice
        // under "CHOICE".
        @Suppress("DEPRECATION")
        fragment.viewModel.onChangeOrKeepSourceLanguageChoice(bundle.getParcelable<Choice>("CHOICE")!!)
    }
}
