package com.belriria.student.feature.dashboard.learning.chatbot

import action.ActionChannel
import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.chatbot.BotImageMessage
import app.chatbot.BotTextMessage
import app.chatbot.BotTypingItem
import app.chatbot.ChatControlAction
import app.chatbot.ChatHelpOption
import app.chatbot.ChatbotMessage
import app.chatbot.ChatbotOptionsState
import app.chatbot.FilterIsInstanceCollector
import app.chatbot.FreeTextOption
import app.chatbot.GoalsAndMaxProgressReached
import app.chatbot.IdGenerator
import app.chatbot.MaxProgressReachedOption
import app.chatbot.PauseLessonTimerErrorHandler
import app.chatbot.ReachedGoalItem
import app.chatbot.RequestHelp
import app.chatbot.TutorialCommand
import app.chatbot.UpdateChatbotTutorialErrorHandler
import app.chatbot.UpdateHelpTextsContinuation
import app.chatbot.UserMessageItem
import app.chatbot.ChatItem as ChatMessage
import app.chatbot2.ChatbotAnswerFactory
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.learning.timer.ScreenStateHolder
import app.permission.PermissionRequester
import app.pronunciation.TimedTouchEvent
import app.settings.AppSettingsRepository
import app.textinput.SpeechInputViewModel
import app.user.repository.UserRepository
import chatbot.ItemSize
import com.application.xeropan.R
import com.belriria.student.model.learning.exercise.Audio
import errorhandling.BaseViewModel
import formatting.cleanFormatting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import permission.PermissionState
import translation.TranslationItem
import translation.TranslationService
import tts.TextToSpeechAdapter
import tts.TextToSpeechSpeedFactory
import usersettings.SettingKey
import usersettings.UserSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import app.playback.factories.AudioPlayer
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotPhase
import app.chatbot.GoalsReachedOption
import app.chatbot.ChatbotOption as OutgoingMessage

/**
 * The chatbot lesson's conversation: the tutorial before it, the user's messages and the bot's
 * answers (each message typed out in turn), the goals they reach, the help panel's texts and the
 * outro, with reading aloud, recording and translating on the side. The typed input is the
 * delegated SpeechInputViewModel's.
 */
class ChatbotViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    val answerFactory: ChatbotAnswerFactory.AnswerFactory,
    private val idGenerator: IdGenerator,
    private val userInputViewModel: SpeechInputViewModel,
    private val permissionRequester: PermissionRequester,
    private val dateTimeProvider: DateTimeProvider,
    private val audioPlayer: AudioPlayer,
    private val textToSpeechAdapter: TextToSpeechAdapter,
    private val reachedGoalAudioUri: String,
    private val textToSpeechSpeedFactory: TextToSpeechSpeedFactory,
    private val translationService: TranslationService,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val lessonTimer: ScreenStateHolder,
) : BaseViewModel(crashlytics, userRepository), ChatbotView, SpeechInputViewModel by userInputViewModel {

    override val actions: ActionChannel<ChatbotAction> = ActionChannelFactory.create(this)

    /**
     * Null until setChatbot.
     */
    private val chatbot = MutableStateFlow<Chatbot?>(null)

    /**
     * The answer factory of the chatbot set, made anew for each collection.
     */
    private val answerSource = ChatbotMapFlow(chatbot, this)

    val botRoundState = MutableStateFlow(ChatbotPhase.TUTORIAL)
    override val chatbotState: StateFlow<ChatbotPhase> = botRoundState

    /**
     * How much of the conversation is used up, as the last answer tells (a percentage).
     */
    private val messageCount = MutableStateFlow(0)

    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val helpItems = MutableStateFlow<List<ChatItem>>(emptyList())
    private val optionsState = MutableStateFlow(ChatbotOptionsState.HIDDEN)
    override val helpContainerState: StateFlow<Int> = optionsState
        .map { if (it == ChatbotOptionsState.HIDDEN) R.id.chat_help_closed else R.id.chat_help_opened }
        .stateIn(viewModelScope, SharingStarted.Eagerly, R.id.chat_help_closed)

    private val reachedGoalTags = MutableStateFlow<Set<String>>(emptySet())
    private val goals = combine(GoalsFlow(chatbot.filterNotNull()), reachedGoalTags) { goals, tags ->
        GoalsWithTagsSuspend()(goals, tags)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val translationState = MutableStateFlow<TranslationItem?>(null)

    /**
     * The translation's events: TranslationEvent values, each shown as its action.
     */
    val events = Channel<Any>(Channel.BUFFERED)
    private val sendTarget = flowOf(Unit)

    private val recordingState = RecordingStateFlow(speechAdapter().results)
        .stateIn(viewModelScope, SharingStarted.Eagerly, RecordingState.IDLE)

    /**
     * The last message the user typed, which an answer that reaches a goal marks correct.
     */
    var userMessageId: String? = null
    private var lastMessage: OutgoingMessage? = null
    private var sendJob: Job? = null

    /**
     * The ends of the conversation the answers lead to, said in the user's stead.
     */
    private val outgoingMessages = MutableSharedFlow<OutgoingMessage>(extraBufferCapacity = 8)
    private val helpMessages = MutableSharedFlow<OutgoingMessage>(extraBufferCapacity = 8)

    init {
        viewModelScope.launch {
            outgoingMessages.distinctUntilChanged(MessageItemComparator::areSameKind).collect(SendMessageCollector())
        }
        viewModelScope.launch { helpMessages.collect(HelpMessageCollector()) }
        viewModelScope.launch { botRoundState.collect(OutroStateCollector()) }
        viewModelScope.launch { botRoundState.map(RoundInputStateFunction()::invoke).collect { InputStateSetter(userInputViewModel)(it) } }
        viewModelScope.launch {
            MappedEventFlow(MappedFlow(events.receiveAsFlow()).transformLatest { with(ChatbotFlatMapLatest()) { flatMapLatestItem(it) } })
                .collect { actions.send(it) }
        }
        viewModelScope.launch { speechAdapter().results.collect(FilterIsInstanceCollector(MicrophonePermissionCollector(this@ChatbotViewModelImpl))) }
    }

    /**
     * Starts the conversation once: the tutorial first for a user who has not finished it (the
     * lesson timer waits meanwhile), else the bot's opening.
     */
    override fun setChatbot(chatbot: Chatbot) {
        if (this.chatbot.value != null) return
        this.chatbot.value = chatbot
        userInputViewModel.setTargetLanguage(chatbot.targetLanguage, true)
        viewModelScope.launch {
            val tutorialFinished = userSettingsRepository.getSetting(SettingKey.CHATBOT_TUTORIAL_FINISHED, false).first()
            if (!tutorialFinished) pauseLessonTimer()
            val step = if (tutorialFinished) ChatControlAction.START_CONVERSATION else ChatControlAction.SHOW_FEATURE_TUTORIAL_FIRST_PART
            sendMessageToBot(TutorialCommand(null, step, false), false)
        }
    }

    override fun getChatbotFlow(): StateFlow<Chatbot?> = chatbot
    override fun getMessages(): StateFlow<List<ChatMessage>> = messages
    override fun getGoals(): StateFlow<List<ChatbotGoal>> = goals
    override fun getChatItems(): StateFlow<List<ChatItem>> = helpItems
    override fun getOptionsState(): StateFlow<ChatbotOptionsState> = optionsState
    override fun getTranslation(): StateFlow<TranslationItem?> = translationState
    override fun getRecordingState(): StateFlow<RecordingState> = recordingState
    override fun isSpeechActive(): StateFlow<Boolean> =
        recordingState.map { it == RecordingState.RECORDING }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    override fun isLoading(): StateFlow<Boolean> =
        botRoundState.map { it == ChatbotPhase.BOT_ROUND }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    override fun avatarState(): Flow<Boolean> = FirstItemBooleanFlow(FilteredListFlow(messages))

    fun lastSentMessage(): OutgoingMessage? = lastMessage

    fun speechAdapter() = userInputViewModel.getRecorder()

    // ---- the user's messages

    override fun onSendClicked() {
        userInputText.value?.takeIf { it.isNotBlank() }?.let(::submitText)
    }

    override fun submitText(content: String) {
        sendMessage(content)
        userInputViewModel.onSendClicked()
    }

    override fun sendMessage(content: String) {
        val item = UserMessageItem(content, idGenerator.generateId())
        userMessageId = item.id
        messages.update { it + item }
        sendMessageToBot(FreeTextOption(content), false)
    }

    override fun onInputChanged(text: String) {
        userInputText.value = text
    }

    override fun onClearInput() {
        userInputText.value = ""
    }

    /**
     * Asks the bot for its answer to the message; a new message cancels the wait for the last.
     */
    fun sendMessageToBot(message: OutgoingMessage, shouldRestart: Boolean) {
        helpItems.value = emptyList()
        optionsState.value = ChatbotOptionsState.HIDDEN
        val action = SendMessageToBotAction(message, shouldRestart)
        sendJob?.cancel()
        sendJob = viewModelScope.launch { with(action) { run() } }
        lastMessage = message
    }

    /**
     * A restart, of the conversation or of the tutorial, empties the conversation before the bot
     * opens it again.
     */
    private fun processRestart(message: OutgoingMessage, chatbot: Chatbot) {
        if (!message.shouldRestart) return
        messages.value = emptyList()
        reachedGoalTags.value = emptySet()
        messageCount.value = 0
    }

    override fun restartConversation() = sendMessageToBot(TutorialCommand(null, ChatControlAction.RESTART, true), true)

    /**
     * Shows the tutorial again from an empty conversation, as a user who has not finished it gets
     * it (the lesson timer waits meanwhile).
     */
    override fun restartTutorial() {
        pauseLessonTimer()
        sendMessageToBot(TutorialCommand(null, ChatControlAction.SHOW_FEATURE_TUTORIAL_FIRST_PART, true), true)
    }

    // ---- the bot's answers

    /**
     * Types the answer's messages out one after the other, marks the goals it reached (with their
     * sound), offers its help texts and hands the turn to the user, or says the end of the
     * conversation the answer leads to.
     */
    suspend fun sendOutgoingAnswer(answer: ChatbotAnswer, userMessageId: String?, message: OutgoingMessage) {
        botRoundState.value = answer.conversationPhaseWhileTypingMessages
        val reached = answer.reachedGoalsTags.filterNot { it in reachedGoalTags.value }
        if (reached.isNotEmpty() && message is FreeTextOption) {
            messages.update { items -> items.map { if (it is UserMessageItem && it.id == userMessageId) it.copy(isCorrect = true, shouldAnimate = true) else it } }
        }
        val goals = chatbot.value?.goals.orEmpty()
        for (tag in reached) {
            reachedGoalTags.update { it + tag }
            val description = goals.firstOrNull { it.tag == tag }?.text.orEmpty()
            messages.update { it + ReachedGoalItem(reachedGoalTags.value.size, description, true, idGenerator.generateId()) }
            flowOf(Audio(reachedGoalAudioUri)).collect(AudioPlayCollector(audioPlayer))
        }
        for (botMessage in answer.messages) {
            val typing = BotTypingItem(botMessage.avatarImageUri, idGenerator.generateId())
            messages.update { it + typing }
            waitForMessageTyping(botMessage)
            messages.update { items -> items - typing + botMessage.toItem(typing.id) }
        }
        messageCount.value = answer.progress
        suspendCoroutineUninterceptedOrReturn { updateHelpTexts(answer.helpTexts, null, it) }
        if (answer.conversationPhaseWhileTypingMessages != ChatbotPhase.BOT_ROUND) return
        botRoundState.value = ChatbotPhase.USER_ROUND
        val allReached = goals.isNotEmpty() && goals.all { it.tag in reachedGoalTags.value }
        val maxedOut = answer.progress >= 100
        when {
            allReached && maxedOut -> GoalsAndMaxProgressReached
            allReached -> GoalsReachedOption
            maxedOut -> MaxProgressReachedOption
            else -> null
        }?.let { outgoingMessages.emit(it) }
    }

    private fun ChatbotMessage.toItem(id: String): ChatMessage =
        if (imageUri != null) BotImageMessage(imageUri, avatarImageUri, true, id)
        else BotTextMessage(text.orEmpty(), avatarImageUri, true, !isSimulatedMessage, id)

    /**
     * Puts an answer's help texts in the help panel; the tutorial's and the outro's steps, and any
     * texts while the automatic chatbot help is on, open it. This is the compiled form of a
     * suspending function: its continuation (UpdateHelpTextsContinuation) calls it again with null
     * arguments once the setting is read, and the result waits in the continuation.
     */
    fun updateHelpTexts(helpTexts: List<OutgoingMessage>?, phase: ChatbotPhase?, continuation: Continuation<Any?>): Any? {
        val frame = continuation as? UpdateHelpTextsContinuation ?: UpdateHelpTextsContinuation(this, continuation)
        val automaticHelp = if (frame.label and Int.MIN_VALUE == 0) {
            helpItems.value = helpTexts.orEmpty().map { ChatItem.Help(it) }
            frame.lastViewModel = this
            val setting = suspend { appSettingsRepository.displaySettings.first() }.startCoroutineUninterceptedOrReturn(frame)
            if (setting === COROUTINE_SUSPENDED) return setting
            setting as Boolean
        } else {
            (frame.result as Result<*>).getOrThrow() as Boolean
        }
        val steps = botRoundState.value == ChatbotPhase.TUTORIAL || botRoundState.value == ChatbotPhase.OUTRO
        if (helpItems.value.isNotEmpty() && (steps || automaticHelp)) optionsState.value = ChatbotOptionsState.SHOWN
        return Unit
    }

    // ---- the help panel's options

    override fun onOptionSelected(source: OutgoingMessage) = onOptionClicked(source, true)

    override fun onOptionClicked(source: OutgoingMessage, isMessage: Boolean) = showOption(source, isMessage)

    /**
     * A help text goes into the input for the user to send; a help request fills the panel; the
     * tutorial's and the outro's steps are sent to the bot (said as the user's message when
     * isMessage), and Finish closes the conversation with its goals.
     */
    fun showOption(option: OutgoingMessage, isMessage: Boolean) {
        when {
            option is ChatHelpOption -> {
                userInputText.value = option.text
                onHelpDismissed()
            }
            option.action == ChatControlAction.SEND_HELP -> helpMessages.tryEmit(option)
            option.action == ChatControlAction.CLOSE -> {
                val goals = chatbot.value?.goals.orEmpty()
                val progression = if (goals.isEmpty()) 100 else reachedGoalTags.value.size * 100 / goals.size
                actions.send(ChatbotAction.Close(progression, reachedGoalTags.value))
            }
            option.action == ChatControlAction.RESTART -> restartConversation()
            else -> {
                if (option.action == ChatControlAction.START_CONVERSATION && botRoundState.value == ChatbotPhase.TUTORIAL) {
                    updateChatbotTutorialFinished()
                    lessonTimer.start()
                }
                if (isMessage) option.text?.let { text -> messages.update { it + UserMessageItem(text, idGenerator.generateId()) } }
                sendMessageToBot(option, option.shouldRestart)
            }
        }
    }

    /**
     * Asks the bot for help texts for the user's next answer; placeholders show meanwhile.
     */
    private suspend fun processOutgoingHelpMessage(option: OutgoingMessage) {
        optionsState.value = ChatbotOptionsState.LOADING
        helpItems.value = listOf(ItemSize.LARGE, ItemSize.MEDIUM, ItemSize.SMALL).map { ChatItem.Placeholder(it) }
        processErrors(answerSource.first().createAnswer(option, messageCount.value)) {
            retry("onOptionClicked", optionErrorHandler(option))
        }.collect {
            helpItems.value = it.helpTexts.map { text -> ChatItem.Help(text) }
            optionsState.value = ChatbotOptionsState.SHOWN
        }
    }

    override fun openHelp() {
        optionsState.value = ChatbotOptionsState.SHOWN
    }

    override fun loadHelpFallback() {
        showOption(RequestHelp, false)
    }

    override fun onHelpPanelOpened() {
        if (optionsState.value == ChatbotOptionsState.HIDDEN) optionsState.value = ChatbotOptionsState.SHOWN
    }

    override fun onHelpDismissed() {
        optionsState.value = ChatbotOptionsState.HIDDEN
    }

    // ---- the items' animations

    override fun onUserMessageAnimationEnd(id: String) = messages.update { items ->
        items.map { if (it is UserMessageItem && it.id == id) it.copy(shouldAnimate = false) else it }
    }

    override fun onGoalReached(id: String) = messages.update { items ->
        items.map { if (it is ReachedGoalItem && it.id == id) it.copy(shouldAnimate = false) else it }
    }

    override fun onScrollEnd() = onChatTouched()

    // ---- reading aloud and translating

    /**
     * A tap on a bot message reads it aloud.
     */
    override fun showBotMessage(message: BotTextMessage) = playTextToSpeechAudio(message.text)

    fun playTextToSpeechAudio(text: String) {
        viewModelScope.launch {
            val chatbot = chatbot.filterNotNull().first()
            val speech = flow { emit(textToSpeechSpeedFactory.getSpeed()) }.flatMapLatest { textToSpeechAdapter.speak(text.cleanFormatting(), it, chatbot) }
            processErrors(speech) { retry("playTextToSpeechAudio", textToSpeechErrorHandler(text)) }
                .collect(AudioPlayCollector(audioPlayer))
        }
    }

    /**
     * A link of a bot message is a word to translate: a blank translation shows at once, the
     * translation when it comes.
     */
    override fun onLinkClicked(link: String) {
        viewModelScope.launch {
            showTranslatableLink(link)
            val chatbot = chatbot.filterNotNull().first()
            processErrors(flow { emit(translationService.translate(link, chatbot)) }) { onLinkClicked(this@ChatbotViewModelImpl, link) }
                .collect { updateTranslation(TranslationItem(link, it, true)) }
        }
    }

    fun handleLinkClickError(link: String) = onLinkClicked(link)

    /**
     * A touch on the conversation hides the translation.
     */
    override fun onChatTouched() {
        if (translationState.value != null) viewModelScope.launch { events.send(TranslationEvent.TRANSLATION_HIDE_TRIGGER) }
    }

    // ---- recording

    /**
     * The record button: pressed, it asks for the microphone and records; released, the recording
     * ends.
     */
    override fun onHelpTouched(event: TimedTouchEvent) {
        if (event is TimedTouchEvent.ActionDown) onPermissionRequested() else stopRecording()
    }

    override fun onPermissionRequested() {
        actions.send(ChatbotAction.RequestMicrophonePermission)
    }

    override fun onPermissionResult(microphonePermissionState: PermissionState) {
        viewModelScope.launch {
            chatbot.filterNotNull().take(1).languageCodeFlow.collect(MicrophonePermissionStateCollector(this@ChatbotViewModelImpl, microphonePermissionState))
        }
    }

    fun onMicrophonePermissionGranted() = userInputViewModel.onStartRecording()

    override fun stopRecording() = userInputViewModel.onStopRecording()

    // ---- the lesson around the conversation

    /**
     * A screen over the conversation (a dialog) stops the reading aloud.
     */
    override fun onPause() = audioPlayer.stop()

    /**
     * Nothing waits for the conversation to show again: what was read aloud is read again on a
     * tap.
     */
    override fun onResumed() = Unit

    override fun onBackPressed() = onHelpDismissed()

    fun pauseLessonTimer() {
        viewModelScope.launch {
            processErrors(lessonTimer.pause(), PauseLessonTimerErrorHandler(this@ChatbotViewModelImpl)::invoke).collect()
        }
    }

    fun updateChatbotTutorialFinished() {
        viewModelScope.launch {
            processErrors(
                userSettingsRepository.saveSettings(mapOf(SettingKey.CHATBOT_TUTORIAL_FINISHED to true)),
                UpdateChatbotTutorialErrorHandler(this@ChatbotViewModelImpl)::invoke,
            ).collect()
        }
    }


    /**
     * Casts each upstream value to TranslationEvent; any other value throws ClassCastException at
     * collection time.
     */
    private class MappedFlow(private val upstream: Flow<Any>) : Flow<TranslationEvent> {

        override suspend fun collect(collector: FlowCollector<TranslationEvent>) {
            upstream.collect(MappedFlowCollector(collector))
        }
    }
    private class MappedFlowCollector(private val collector: FlowCollector<TranslationEvent>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            collector.emit(value as TranslationEvent)
        }
    }
    private inner class ChatbotFlatMapLatest {

        /**
         * Re-emits item once for every value sendTarget produces, so the item is repeated as many
         * times as the target emits.
         */
        suspend fun FlowCollector<TranslationEvent>.flatMapLatestItem(item: TranslationEvent) {
            val source = sendTarget
            emitAll(source.transform { emit(item) })
        }
    }
    private class MappedEventFlow(private val upstream: Flow<TranslationEvent>) : Flow<ChatbotAction> {

        override suspend fun collect(collector: FlowCollector<ChatbotAction>) {
            upstream.collect(EventMapCollector(collector))
        }
    }
    private class EventMapCollector(private val collector: FlowCollector<ChatbotAction>) : FlowCollector<TranslationEvent> {

        override suspend fun emit(value: TranslationEvent) {
            // The when is exhaustive over the enum, so adding a TranslationEvent constant needs a
            // matching ChatbotAction here.
            val target = when(value) {
                TranslationEvent.TRANSLATABLE_LINK_CLICKED -> ChatbotAction.ShowTranslation
                TranslationEvent.TRANSLATION_HIDE_TRIGGER -> ChatbotAction.HideTranslation
            }
            collector.emit(target)
        }
    }
    private class AudioPlayCollector(private val player: AudioPlayer) : FlowCollector<Audio> {

        override suspend fun emit(value: Audio) {
            player.play(value)
        }
    }
    private object MessageItemComparator {

        fun areSameKind(old: OutgoingMessage, new: OutgoingMessage): Boolean {
            // Only two GoalsReachedOption messages count as the same kind; any other pair, even of
            // one type, does not.
            return old is GoalsReachedOption && new is GoalsReachedOption
        }
    }
    enum class TranslationEvent {
        TRANSLATABLE_LINK_CLICKED,
        TRANSLATION_HIDE_TRIGGER
    }

    private inner class SendMessageCollector : FlowCollector<OutgoingMessage> {

        override suspend fun emit(value: OutgoingMessage) {
            // Messages collected here always request a restart.
            sendMessageToBot(value, true)
        }
    }
    private inner class HelpMessageCollector() : FlowCollector<OutgoingMessage> {

        override suspend fun emit(value: OutgoingMessage) {
            processOutgoingHelpMessage(value)
        }
    }
    private inner class SendMessageToBotAction(
        private val message: OutgoingMessage,
        private val shouldRestart: Boolean
    ) {
        suspend fun CoroutineScope.run() {
            // Moving to the bot round is skipped when the same message is sent again, so a resend
            // keeps the current phase.
            if (message != lastSentMessage())
                botRoundState.value = ChatbotPhase.BOT_ROUND

            // Null chatbot values are dropped, so no answer is requested until a chatbot is
            // present; with shouldRestart, every new chatbot restarts the conversation for this
            // message before answers are fetched.
            chatbot.filterNotNull().onEach {
                if (shouldRestart)
                    processRestart(message, it)
            }.flatMapLatest {
                // Answers are requested with the current source and message count
                val source = answerSource.first()
                val count = messageCount.first()
                processErrors(source.createAnswer(message, count)) {
                    // On failure the same message is sent again with restart set.
                    with(SendMessageErrorHandler(message)) { handleErrors() }
                }
            }.collect(OutgoingMessageCollector(message))
        }
    }
    private inner class SendMessageErrorHandler(private val message: OutgoingMessage) {
        fun BaseViewModel.ErrorScope.handleErrors() {
            retry("sendMessageToBot") {
                sendMessageToBot(message, true)
            }
        }
    }
    private inner class OutgoingMessageCollector(private val message: OutgoingMessage) : FlowCollector<ChatbotAnswer> {

        override suspend fun emit(value: ChatbotAnswer) {
            sendOutgoingAnswer(value, userMessageId, message)
        }
    }
    private inner class OutroStateCollector : FlowCollector<ChatbotPhase> {

        override suspend fun emit(value: ChatbotPhase) {
            // Only the OUTRO phase hides the keyboard; other phases are ignored.
            if (value == ChatbotPhase.OUTRO) {
                actions.send(ChatbotAction.HideKeyboard)
            }
        }
    }
}
