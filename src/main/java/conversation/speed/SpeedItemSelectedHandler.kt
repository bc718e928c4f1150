/*
 * Adapter item-click callback that passes the clicked speed option to the view model's
 * onSpeedItemSelected and ignores the row index.
 */
package conversation.speed

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment

internal class SpeedItemSelectedHandler(
    private val fragment: ConversationSpeedFragment
) : ((SpeedOption, Int) -> Unit) {

    override fun invoke(option: SpeedOption, index: Int) {
        fragment.viewModel
            .onSpeedItemSelected(option)
    }
}
