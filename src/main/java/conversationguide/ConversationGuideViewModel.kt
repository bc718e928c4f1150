/*
 * Defines what the conversation guide sheet reads and calls: a fixed list of items and a one-shot
 * dismiss stream fed by item taps.
 */
package conversationguide

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.ConversationGuideItem
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model side of the conversation guide sheet: the items to list and the signal that
 * closes the sheet.
 */
interface ConversationGuideViewModel : ViewModelContract {
    val items: StateFlow<List<ConversationGuideItem>>

    /**
     * Emits once for each time the sheet should close.
     */
    val dismissEvent: Flow<Unit>

    /**
     * The implementation closes the sheet on any tap, whichever item it was.
     */
    fun onItemClick(item: ConversationGuideItem)
}
