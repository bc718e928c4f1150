package com.belriria.student.feature.dashboard.learning.chatbot

import com.belriria.student.model.learning.exercise.Audio
import errorhandling.BaseViewModel
import kotlinx.coroutines.CoroutineScope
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

internal class ChatbotViewModelImpl() {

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
    private class MappedEventFlow(private val upstream: Flow<TranslationEvent>) : Flow<AppModule> {

        override suspend fun collect(collector: FlowCollector<AppModule>) {
            upstream.collect(EventMapCollector(collector))
        }
    }
    private class EventMapCollector(private val collector: FlowCollector<AppModule>) : FlowCollector<TranslationEvent> {

        override suspend fun emit(value: TranslationEvent) {
            // The when is exhaustive over the enum, so adding a TranslationEvent constant needs a
            // matching AppModule here.
            val target = when(value) {
                TranslationEvent.TRANSLATABLE_LINK_CLICKED -> AppModule.ShowTranslation
                TranslationEvent.TRANSLATION_HIDE_TRIGGER -> AppModule.HideTranslation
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
    private enum class TranslationEvent {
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
                processErrors(source.getAnswers(message, count)) {
                    // On failure the same message is sent again with restart set.
                    with(SendMessageErrorHandler(message)) { handleErrors() }
                }
            }.collect(OutgoingMessageCollector(message))
        }
    }
    private inner class SendMessageErrorHandler(private val message: OutgoingMessage) {
        fun BaseViewModel.ErrorProcessor.handleErrors() {
            onError("sendMessageToBot") {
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
                events.post(AppModule.HideKeyboard)
            }
        }
    }
}
