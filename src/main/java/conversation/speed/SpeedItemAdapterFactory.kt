/*
 * Builds a list row adapter for a speed option from item_conversation_speed and routes its clicks
 * to the fragment's view model. A row tap calls selectSpeed, the play button calls
 * onPlaySoundButtonClicked, and the adapter's own item click calls onSpeedItemSelected.
 */
package conversation.speed

import android.view.ViewGroup
import app.binding.ItemConversationSpeedBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import recycler.BindingListAdapter

internal class SpeedItemAdapterFactory(
    private val fragment: ConversationSpeedFragment
) : ((ViewGroup, Int) -> BindingListAdapter<SpeedOption>) {

    override fun invoke(parent: ViewGroup, type: Int): BindingListAdapter<SpeedOption> {
        return BindingListAdapter<SpeedOption>(
            parent = parent,
            layoutId = R.layout.item_conversation_speed,
            onBind = null,
            onClick = SpeedItemSelectedHandler(fragment)
        ).also { adapter ->
            val speedItemBinding = adapter.binding as ItemConversationSpeedBinding
            speedItemBinding.root.setOnClickListener(SpeedItemClickListener(fragment, speedItemBinding))
            // An item must be bound before the play button is tapped, or the non-null assertion
            // throws.
            speedItemBinding.playButton.setOnClickListener { fragment.viewModel.onPlaySoundButtonClicked(speedItemBinding.item!!) }
        }
    }
}
