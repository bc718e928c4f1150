/*
 * Handles a tap on a speed row by passing the option currently bound to that row to selectSpeed.
 * It throws if no item is bound.
 */
package conversation.speed

import android.view.View
import app.binding.ItemConversationSpeedBinding
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment

internal class SpeedItemClickListener(
    private val fragment: ConversationSpeedFragment,
    private val itemBinding: ItemConversationSpeedBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.selectSpeed(itemBinding.item!!)
    }
}
