/*
 * Navigation directions that carry one choice type: the action id picks the destination and the
 * arguments bundle holds the choice.
 */
package app.flashcards

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * Directions from the lesson item container to the choice dialog, passing the choice under the
 * key "args" that the dialog reads.
 */
data class LessonChoiceArgs(
    val args: ChoiceType,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_lessonItemContainerFragment_to_choiceFragment

    /**
     * bundleOf accepts only types a Bundle can hold, so the choice type must be one of them or
     * this getter throws; it builds a new Bundle on each read.
     */
    override val arguments: Bundle
        get() = bundleOf("args" to args)
}
