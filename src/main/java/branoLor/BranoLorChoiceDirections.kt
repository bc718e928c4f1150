/*
 * Gives a navigate call the action id and argument bundle for this move.
 */
package branoLor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * Directions from the shop's BranoLor screen to the choice dialog the login asks there, passing
 * the choice under the key "args".
 */
data class BranoLorChoiceDirections(
    val args: ChoiceType,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_branoLorFragment_to_choiceFragment

    /**
     * Built anew on each read; ChoiceFragmentArgs.fromBundle reads the same "args" key back.
     */
    override val arguments: Bundle
        get() = bundleOf("args" to args)
}
