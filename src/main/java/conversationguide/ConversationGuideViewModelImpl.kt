/*
 * Serves a fixed three-step guide and turns any item tap into a single dismiss event for the
 * sheet.
 */
package conversationguide

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.ConversationGuideItem
import errorhandling.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The conversation guide: the steps of a chatbot conversation, each by the text it shows; a tapped
 * step closes the guide.
 */
class ConversationGuideViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), ConversationGuideViewModel {

    /**
     * Built once from three string resources, in the order read, answer, goals; nothing changes it
     * afterwards.
     */
    override val items: StateFlow<List<ConversationGuideItem>> = MutableStateFlow(
        listOf(R.string.conversation_guide_read, R.string.conversation_guide_answer, R.string.conversation_guide_goals).map(::ConversationGuideItem)
    )

    /**
     * CONFLATED keeps at most one pending dismiss, so several quick taps close the sheet once, and
     * trySend never fails for lack of room.
     */
    private val dismissChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to one collector only, and an event sent before anyone
     * collects waits in the channel.
     */
    override val dismissEvent: Flow<Unit> = dismissChannel.receiveAsFlow()

    override fun onItemClick(item: ConversationGuideItem) {
        dismissChannel.trySend(Unit)
    }
}
