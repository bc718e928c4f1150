/*
 * Gives a navigate call the action id and bundle for opening the choice dialog through the global
 * action.
 */
package choice

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * Directions to the choice dialog of the onboarding graph from any of its screens, passing the
 * choice under the key "args".
 */
data class ChoiceDirections(
    val args: ChoiceType,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_choiceFragment

    /**
     * ChoiceFragmentArgs.fromBundle reads this "args" key back, so the two must match.
     */
    override val arguments: Bundle
        get() = bundleOf("args" to args)
}
