/*
 * Adapter factory for conversation guide rows. It ignores the view type it is called with and
 * returns a BindingListAdapter that inflates item_conversation_guide.
 */
package itemtypes

import android.view.ViewGroup
import binding.ItemConversationGuideBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.ConversationGuideItem
import recycler.BindingListAdapter

/**
 * The conversation guide's rows: each shows the text its item's id names; a tapped row goes to
 * [onClick].
 */
class ConversationGuideItemType(
    private val onClick: (ConversationGuideItem) -> Unit,
) : (ViewGroup, Int) -> BindingListAdapter<ConversationGuideItem> {
    /**
     * The item's id is passed to setText as a string resource id, so it must name a string
     * resource.
     */
    override fun invoke(parent: ViewGroup, type: Int): BindingListAdapter<ConversationGuideItem> =
        BindingListAdapter(parent, R.layout.item_conversation_guide, { (this as ItemConversationGuideBinding).title.setText(it.id) }) { item, _ -> onClick(item) }
}
