package com.belriria.student.feature.dashboard.learning.chatbot

import action.ActionSource
import app.chatbot.BotTextMessage
import app.chatbot.ChatItem as ChatMessage
import app.chatbot.ChatbotOption
import app.chatbot.ChatbotOptionsState
import app.pronunciation.TimedTouchEvent
import app.textinput.SpeechInputViewModel
import errorhandling.ViewModelContract
import app.chatbot.ChatbotPhase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import permission.PermissionState
import translation.TranslationItem

/**
 * Contract between the chatbot screen and its view model. Screen state is exposed as StateFlows
 * and one-shot commands come through the ActionSource of ChatbotAction.
 */
interface ChatbotView : SpeechInputViewModel, ViewModelContract, ActionSource<ChatbotAction> {
    fun isSpeechActive(): StateFlow<Boolean>
    fun getOptionsState(): StateFlow<ChatbotOptionsState>
    /**
     * Null until setChatbot has been called.
     */
    fun getChatbotFlow(): StateFlow<Chatbot?>
    fun getMessages(): StateFlow<List<ChatMessage>>
    fun getGoals(): StateFlow<List<ChatbotGoal>>
    fun getTranslation(): StateFlow<TranslationItem?>
    /**
     * Collected by LearnAction to drive the record button's pulse.
     */
    fun getRecordingState(): StateFlow<RecordingState>
    fun getChatItems(): StateFlow<List<ChatItem>>
    fun isLoading(): StateFlow<Boolean>

    fun onOptionSelected(source: ChatbotOption)
    fun onBackPressed()
    fun onResumed()
    fun onInputChanged(text: String)
    fun onClearInput()
    fun onHelpTouched(event: TimedTouchEvent)
    fun onOptionClicked(source: ChatbotOption, isMessage: Boolean)
    fun sendMessage(content: String)
    fun submitText(content: String)
    fun onPermissionRequested()
    /**
     * Called after RequestMicrophonePermission once the user has answered the permission prompt.
     */
    fun onPermissionResult(microphonePermissionState: PermissionState)
    fun stopRecording()
    fun setChatbot(chatbot: Chatbot)
    fun onScrollEnd()
    fun showBotMessage(message: BotTextMessage)
    fun onHelpDismissed()

    /**
     * The conversation's phase; the screen keeps the help panel still in the tutorial.
     */
    val chatbotState: StateFlow<ChatbotPhase>
    /**
     * The help panel's MotionLayout state: R.id.chat_help_closed or R.id.chat_help_opened.
     */
    val helpContainerState: StateFlow<Int>
    /**
     * The first message's showFixedAvatar, for each list of messages that has one.
     */
    fun avatarState(): Flow<Boolean>
    fun restartConversation()
    fun restartTutorial()
    fun openHelp()
    /**
     * Asks for help texts when the opened help panel has none.
     */
    fun loadHelpFallback()
    fun onHelpPanelOpened()
    fun onUserMessageAnimationEnd(id: String)
    fun onGoalReached(id: String)
    fun onChatTouched()
    fun onLinkClicked(link: String)
    fun onPause()
}
