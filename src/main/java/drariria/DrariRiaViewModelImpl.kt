/*
 * Backs a lesson settings menu. Three settings flows become StateFlows in viewModelScope and are
 * combined into the visible menu list, which is filtered by whether setLessonData received a
 * chatbot. Item clicks become DrariRiaAction values on the actions channel; the vocabulary lesson
 * item first checks the user's pro status and the remaining timer seconds. Switch changes are
 * written back to the app or user settings repositories, whose flows then feed the new values into
 * the same list. ScreenStateHolder members are delegated to the injected learningTimer.
 */
package drariria

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import analytics.Analytics
import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.settings.AppSettingsRepository
import app.settings.items.MenuLocation
import app.settings.items.SettingsItem
import app.settings.items.SettingsItem.AutomaticChatbotHelp
import app.settings.items.SettingsItem.ConversationSpeed
import app.settings.items.SettingsItem.OpenVocabularyLessonForChatbot
import app.settings.items.SettingsItem.ReportError
import app.settings.items.SettingsItem.RestartConversation
import app.settings.items.SettingsItem.RestartTutorial
import app.settings.items.SettingsItem.SilentMode
import app.settings.items.SettingsItem.SlowAudio
import app.settings.items.isDivider
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.core.LessonType
import errorhandling.BaseViewModel
import errorhandling.ErrorAction
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usersettings.SettingKey
import usersettings.UserSettingsRepository

class DrariRiaViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val learningTimer: ScreenStateHolder,
    private val analytics: Analytics,
) : BaseViewModel(crashlytics, userRepository),
    DrariRiaViewModel,
    ScreenStateHolder by learningTimer {
    override val actions: ActionChannel<DrariRiaAction> = ActionChannelFactory.create(this)

    /**
     * The initial values (false, true, false) are what the menu shows until each repository flow
     * emits. Each switch handler below compares against these values.
     */
    private val isSilentModeEnabled = appSettingsRepository.getTimeoutSettings().stateIn(viewModelScope, sharingStarted, false)
    private val isSlowAudioPlaybackEnabled = userSettingsRepository.getSetting(SettingKey.SLOW_AUDIO_PLAYBACK, true).stateIn(viewModelScope, sharingStarted, true)
    private val isAutomaticTeachbotHelpEnabled = appSettingsRepository.displaySettings.stateIn(viewModelScope, sharingStarted, false)

    /**
     * These are plain fields, not flows. The menuItems filter reads them only when one of the
     * three setting flows emits, and they start as no chatbot and lesson 0.
     */
    private var chatbot: Chatbot? = null
    private var lessonId: Long = 0L

    /**
     * Emits an empty list until all three flows have a value. Without a chatbot, only SilentMode,
     * SlowAudio and ReportError pass the filter. With a chatbot that has a vocabularyLessonId,
     * every item except SlowAudio passes.
     */
    override val menuItems: StateFlow<List<SettingsItem>> = combine(isSilentModeEnabled, isSlowAudioPlaybackEnabled, isAutomaticTeachbotHelpEnabled) { silentMode, slowAudioPlayback, automaticTeachbotHelp ->
        listOf(
            OpenVocabularyLessonForChatbot,
            ConversationSpeed,
            AutomaticChatbotHelp(automaticTeachbotHelp),
            SilentMode(silentMode),
            SlowAudio(slowAudioPlayback, MenuLocation.LESSON_MENU),
            RestartConversation,
            RestartTutorial,
            ReportError,
        ).filter {
            // Chatbot lessons show the conversation items instead of the slow audio switch
            when(it) {
                is SlowAudio -> chatbot == null
                is RestartConversation, is RestartTutorial, is ConversationSpeed, is AutomaticChatbotHelp -> chatbot != null
                is OpenVocabularyLessonForChatbot -> chatbot?.vocabularyLessonId != null
                else -> true
            }
        }
    }.stateIn(viewModelScope, sharingStarted, listOf())

    /**
     * Nothing here makes menuItems recompute, so the new chatbot affects the list only on the next
     * settings emission.
     */
    override fun setLessonData(lessonId: Long, chatbot: Chatbot?) {
        this.chatbot = chatbot
        this.lessonId = lessonId
    }

    override fun onItemClicked(settingsListItem: SettingsItem) {
        if (settingsListItem.isDivider) {
            return
        }

        // Items are matched by equality against the singleton objects. Switch items carry state
        // and are not handled here.
        if (settingsListItem == OpenVocabularyLessonForChatbot) {
            viewModelScope.launch {
                val user = userRepository.getCurrentUser()
                // Pro users skip the timer check. A non-pro user whose current toolbar state shows
                // exactly 0 remaining seconds gets the paywall instead.
                if (!user.isPro) {
                    val learningTimerInfo = learningTimer.toolbarState.first()
                    if (learningTimerInfo.remainingSeconds == 0L) {
                        actions.send(DrariRiaAction.ShowPaywall)
                        return@launch
                    }
                }

                actions.send(DrariRiaAction.OpenVocabularyLesson)
            }
        } else if (settingsListItem == ConversationSpeed) {
            actions.send(DrariRiaAction.ShowConversationSpeed)
        } else if (settingsListItem == ReportError) {
            actions.send(DrariRiaAction.ReportError)
            // If setLessonData was never called, the report carries lessonId 0.
            errors.send(ErrorAction.Report(lessonId = this.lessonId))
        } else if (settingsListItem == RestartConversation) {
            actions.send(DrariRiaAction.RestartConversation)
        } else if (settingsListItem == RestartTutorial) {
            actions.send(DrariRiaAction.RestartTutorial)
        }
    }

    override fun onItemSwitchStateChanged(settingsListItem: SettingsItem, enabled: Boolean) {
        // Work runs in a coroutine, so the exception for an item without a switch is thrown there,
        // not to the caller.
        viewModelScope.launch {
            when (settingsListItem) {
                is SilentMode -> {
                    // Skips the write when the switch already matches the stored value.
                    if (isSilentModeEnabled.value != enabled) {
                        appSettingsRepository.setMicrophoneEnabled(enabled)
                    }
                }

                is SlowAudio -> {
                    // On failure, processErrors offers a retry that re-calls this method with the
                    // same item and value. collect() is what actually runs the save.
                    userSettingsRepository.saveSettings(mapOf(SettingKey.SLOW_AUDIO_PLAYBACK to enabled)).processErrors {
                        retry("onItemSwitchStateChanged") { onItemSwitchStateChanged(settingsListItem, enabled) }
                    }.collect()
                }

                is AutomaticChatbotHelp -> {
                    if (isAutomaticTeachbotHelpEnabled.value != enabled) {
                        appSettingsRepository.setFirstOpen(enabled)
                    }
                }

                else -> {
                    throw IllegalArgumentException("Setting item ${settingsListItem::class} has no switch")
                }
            }
        }
    }

}
