package conversation.speed

import action.ActionSource
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model side of the speed dialog, which also emits navigation actions.
 */
interface ConversationSpeedContract : ViewModelContract, ActionSource<ConversationSpeedAction> {

    fun initChatbot(chatbot: Chatbot)

    fun getSpeedOptions(): StateFlow<List<SpeedOption>>

    fun closeDialog()

    /**
     * Called from a row tap; onSpeedItemSelected is called from the adapter's selection callback.
     */
    fun selectSpeed(speedOption: SpeedOption)

    fun onSpeedItemSelected(item: SpeedOption)

    /**
     * Stores the selected speed and closes the dialog.
     */
    fun onSaveButtonClicked()

    /**
     * Plays the sample text at the option's speed.
     */
    fun onPlaySoundButtonClicked(conversationSpeedItem: SpeedOption)
}
