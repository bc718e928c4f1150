/*
 * Runs a speed picker for a chatbot conversation, holding the highlighted mode in a state flow
 * seeded from and updated by the stored setting. It derives the option list from that mode,
 * changes only local state on selection and persists it only on save. Play requests build sample
 * text in the chatbot's target language and stream synthesized audio to the player. `initChatbot`
 * must run before any play request.
 */
package conversation.speed

import action.ActionChannel
import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayer
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import resources.ResourceProvider
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.core.LanguageRes
import errorhandling.BaseViewModel
import playback.SpeedModes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tts.TextToSpeechAdapter

class ConversationSpeedViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val textToSpeechAdapter: TextToSpeechAdapter,
    private val audioPlayer: AudioPlayer,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel(crashlytics, userRepository), ConversationSpeedContract {

    /**
     * Reading this before `initChatbot` throws `UninitializedPropertyAccessException`, so play
     * requests depend on that call.
     */
    private lateinit var chatbot: Chatbot

    /**
     * Stays at DEFAULT until the settings flow emits; selections change it without persisting.
     */
    private val conversationSpeedMode = MutableStateFlow(SpeedModes.SpeedMode.DEFAULT)

    /**
     * Holds an empty list until the mode flow produces its first list.
     */
    private val listItems = SpeedItemsFlow(conversationSpeedMode).stateIn(
        scope = viewModelScope,
        started = sharingStarted,
        initialValue = listOf(),
    )

    init {
        // Keeps the selected mode in sync with the stored setting
        viewModelScope.launch {
            val flow = appSettingsRepository.getConversationSpeedModeFlow()
            // A later stored value overwrites any unsaved selection.
            flow.collectLatest { conversationSpeedMode.value = it }
        }
    }

    override fun initChatbot(chatbot: Chatbot) {
        this.chatbot = chatbot
    }

    override val actions: ActionChannel<ConversationSpeedAction> = ActionChannelFactory.create(this)

    override fun getSpeedOptions() = listItems

    /**
     * Closing this way stops playback but does not save the selection.
     */
    override fun closeDialog() {
        audioPlayer.stop()
    }

    override fun onSaveButtonClicked() {
        viewModelScope.launch {
            appSettingsRepository.setConversationSpeedMode(conversationSpeedMode.value)
            // The close action is sent only after the save call returns, so the dialog closes
            // after the setting is written.
            actions.send(ConversationSpeedAction.CloseAction)
        }
    }

    override fun onPlaySoundButtonClicked(conversationSpeedItem: SpeedOption) {
        // Options without a play button are ignored silently.
        if (!conversationSpeedItem.hasPlayButton) return
        viewModelScope.launch {
            val targetLanguage = chatbot.targetLanguage
            // A null target language also falls to the else branch and throws inside the launched
            // coroutine.
            val text = when (targetLanguage?.parentLanguageRes) {
                LanguageRes.EN -> resourceProvider.getString(R.string.conversation_speed_tts_text_en)
                LanguageRes.DE -> resourceProvider.getString(R.string.conversation_speed_tts_text_de)
                LanguageRes.ES -> resourceProvider.getString(R.string.conversation_speed_tts_text_es)
                LanguageRes.FR -> resourceProvider.getString(R.string.conversation_speed_tts_text_fr)
                else -> throw IllegalArgumentException("There is no chatbot sample text for this language: ${targetLanguage?.parentLanguageRes}")
            }
            val speed = conversationSpeedItem.speedMode.toSpeed()
            // The error callback reruns this whole handler with the same item.
            val wrappedAudio = processErrors(textToSpeechAdapter.speak(text, speed, chatbot)) {
                retry("onPlaySoundButtonClicked") { onPlaySoundButtonClicked(conversationSpeedItem) }
            }
            wrappedAudio.collect { audioPlayer.play(it) }
        }
    }

    override fun onSpeedItemSelected(conversationSpeedItem: SpeedOption) {
        // Only in-memory state changes; the option list recomputes from it.
        conversationSpeedMode.value = conversationSpeedItem.speedMode
    }

    override fun selectSpeed(speedOption: SpeedOption) = onSpeedItemSelected(speedOption)

}
