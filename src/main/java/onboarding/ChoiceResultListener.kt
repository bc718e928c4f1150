/*
 * Receives the choice dialog's fragment result and routes the chosen value to the welcome
 * fragment's shared view model.
 */
package onboarding

import android.os.Bundle
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment

/**
 * Hands the choice made in the choice dialog (the fragment result "CHOICE_REQUEST_KEY", under
 * "CHOICE") to the onboarding view model: the DKT profile questions to their own handler, the
 * rest to onChoice.
 */
class ChoiceResultListener(private val fragment: WelcomeFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The non-null assertion throws if the bundle has no Choice under CHOICE; requestKey is
        // not read.
        @Suppress("DEPRECATION")
        when (val choice = bundle.getParcelable<Choice>("CHOICE")!!) {
            // Both DKT profile choices go to the profile-change handler; every other choice goes
            // to onChoice.
            Choice.CHANGE_DKT_PROFILE, Choice.CONTINUE_WITH_OLD_DKT_PROFILE ->
                fragment.sharedViewModel.onDktToDktProfileChangeChoice(choice)
            else -> fragment.sharedViewModel.onChoice(choice)
        }
    }
}
