/*
 * Builds the chatbot's reply to the option the user picks and returns it as a one-value Flow.
 * createAnswer defers to createAnswerBlock, which looks up the option's action in a map of local
 * builders. Those builders make scripted tutorial and outro answers through buildAnswer, using
 * string resources and fixed help-option lists; every other option goes to ChatbotApi. The
 * help-option lists are resolved from the context's strings once, when the object is built, and
 * every later answer shares them. The tutorial answers form a chain: each one's only
 * TutorialCommand carries the action that selects the next step, ending in START_CONVERSATION.
 */
package app.chatbot2

import android.content.Context
import androidx.annotation.StringRes
import app.api.ChatbotApi
import app.api.ChatbotMessageRequest
import app.chatbot.ChatHelpOption
import app.chatbot.ChatControlAction
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessage
import app.chatbot.ChatbotOption
import app.chatbot.ChatbotPhase as ChatbotAnswerType
import app.chatbot.OutroCommand
import app.chatbot.TutorialCommand
import app.localization.getPrompt
import app.localization.stripMarkup
import app.user.repository.UserRepository
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.max

class ChatbotAnswerFactoryImpl(
    private val chatbotApi: ChatbotApi,
    val context: Context,
    val userRepository: UserRepository,
    val chatbot: Chatbot,
) : ChatbotAnswerFactory {

    /**
     * The flow is cold: each collection runs createAnswerBlock again, so a second collector makes
     * a second service call or rebuilds the local answer. Each run emits one answer.
     */
    override fun createAnswer(outgoingMessage: ChatbotOption, progress: Int): Flow<ChatbotAnswer> = flow {
        emit(createAnswerBlock(outgoingMessage, progress))
    }

    /**
     * An option whose action has an entry in the map (the tutorial steps, the ends of the
     * conversation) gets its answer here; the user's messages and the other steps get the
     * chatbot service's. checkNotNull throws when there is no current user.
     */
    private suspend fun createAnswerBlock(outgoingMessageOption: ChatbotOption, progress: Int): ChatbotAnswer {
        // An option with no action, or with an action that has no map entry, finds null here and
        // falls through to the service. The current user is read only when a builder is found,
        // because the ?. call skips evaluating its arguments.
        return chatbotAnswerFactoryByChatControlAction[outgoingMessageOption.action].let {
            it?.invoke(
                checkNotNull(userRepository.getCurrentUser()),
                progress,
                chatbot
            ) ?: createAnswerFromService(outgoingMessageOption)
        }
    }

    /**
     * The chatbot service's answer; its messages are typed as long as the local ones and spoken in
     * the conversation's language.
     */
    private suspend fun createAnswerFromService(outgoingMessageOption: ChatbotOption): ChatbotAnswer {
        val action = outgoingMessageOption.action
        // A typed message (action null) sends its text and no action. An option with an action
        // sends only the action's name and leaves the text null.
        val response = chatbotApi.sendMessage(
            chatbot.lessonId, chatbot.sessionId,
            ChatbotMessageRequest(outgoingMessageOption.text.takeIf { action == null }, action?.name),
        )
        return ChatbotAnswer(
            messages = response.messages.map {
                // The typing delay is 28 ms per character of the text with markup removed, and
                // never below 1000 ms. For example, 20 characters give 560 ms, which is raised to
                // 1000; 50 characters give 1400 ms.
                ChatbotMessage(
                    text = it,
                    delay = max(it.stripMarkup().length * 28L, 1000L),
                    avatarImageUri = chatbot.partnerImageUri,
                    targetLanguage = chatbot.targetLanguage,
                    isSimulatedMessage = false,
                )
            },
            progress = response.progress,
            helpTexts = response.helpTexts.map { ChatHelpOption(it, true) },
            reachedGoalsTags = response.reachedGoals,
            conversationPhaseWhileTypingMessages = ChatbotAnswerType.BOT_ROUND,
        )
    }

    /**
     * Offered after GOALS_REACHED, while the conversation can still go on: the user can continue
     * or close.
     */
    private val helpActionsIfProgressNotMaxedOut = listOf(
        createHelpAction(R.string.continue_button_title, ChatControlAction.CONTINUE),
        createHelpAction(R.string.finish_button_title, ChatControlAction.CLOSE),
    )

    /**
     * Offered after MAX_PROGRESS_REACHED and GOALS_AND_PROGRESS_REACHED, when progress has run
     * out, so restarting takes the place of continuing.
     */
    private val helpActionsIfProgressMaxedOut = listOf(
        createHelpAction(R.string.retry, ChatControlAction.RESTART),
        createHelpAction(R.string.finish_button_title, ChatControlAction.CLOSE),
    )

    /**
     * Picking this moves the tutorial from its first part to its second.
     */
    private val helpActionForTutorialFirstPart = listOf(
        TutorialCommand(
            context.getString(R.string.positive_cta_label),
            ChatControlAction.SHOW_FEATURE_TUTORIAL_SECOND_PART,
            false,
        ),
    )

    /**
     * Leads from the second tutorial part to the goals tutorial.
     */
    private val helpActionForTutorialSecondPart = listOf(
        TutorialCommand(
            context.getString(R.string.chatbot_tutorial_2_help_text),
            ChatControlAction.SHOW_GOALS_TUTORIAL,
            false,
        ),
    )

    /**
     * Ends the tutorial. START_CONVERSATION has no entry in the builder map, so its answer comes
     * from the chatbot service.
     */
    private val helpActionForGoalsTutorial = listOf(
        TutorialCommand(
            context.getString(R.string.chatbot_tutorial_3_help_text),
            ChatControlAction.START_CONVERSATION,
            false,
        ),
    )

    /**
     * Resolves the label at once, so the help lists above are fixed to the strings available when
     * this object is constructed.
     */
    fun createHelpAction(@StringRes stringRes: Int, action: ChatControlAction) = OutroCommand(context.getString(stringRes), action)

    /**
     * Local builders keyed by control action. The three outro entries keep the progress passed in,
     * while SHOW_GOALS_TUTORIAL ignores it and reports 0. The two feature-tutorial entries pass
     * rawTexts, which replace stringIds. Their prompt parts come from getPrompt in the parent
     * language of the chatbot's target language.
     */
    private val chatbotAnswerFactoryByChatControlAction: Map<ChatControlAction, (User, Int, Chatbot) -> ChatbotAnswer> = mapOf(
        ChatControlAction.GOALS_REACHED to { user, progress, chatbot ->
            buildAnswer(
                stringIds = listOf(R.string.chatbot_stars_collected_message),
                user = user,
                helpActions = helpActionsIfProgressNotMaxedOut,
                progress = progress,
                chatbot = chatbot,
                answerType = ChatbotAnswerType.OUTRO,
            )
        },
        ChatControlAction.MAX_PROGRESS_REACHED to { user, progress, chatbot ->
            buildAnswer(
                stringIds = listOf(R.string.chatbot_conversation_finished_message),
                user = user,
                helpActions = helpActionsIfProgressMaxedOut,
                progress = progress,
                chatbot = chatbot,
                answerType = ChatbotAnswerType.OUTRO,
            )
        },
        ChatControlAction.GOALS_AND_PROGRESS_REACHED to { user, progress, chatbot ->
            buildAnswer(
                stringIds = listOf(R.string.chatbot_stars_collected_and_ended_message),
                user = user,
                helpActions = helpActionsIfProgressMaxedOut,
                progress = progress,
                chatbot = chatbot,
                answerType = ChatbotAnswerType.OUTRO,
            )
        },
        ChatControlAction.SHOW_FEATURE_TUTORIAL_FIRST_PART to { user, progress, chatbot ->
            buildAnswer(
                stringIds = listOf(),
                user = user,
                helpActions = helpActionForTutorialFirstPart,
                progress = progress,
                chatbot = chatbot,
                answerType = ChatbotAnswerType.TUTORIAL,
                rawTexts = listOf(
                    getPrompt(
                        promptId = "chatbot_tutorial_1_part_1",
                        context = context,
                        languageRes = chatbot.targetLanguage.parentLanguageRes,
                    ),
                    context.getString(R.string.chatbot_tutorial_1_part_2),
                ),
            )
        },
        ChatControlAction.SHOW_FEATURE_TUTORIAL_SECOND_PART to { user, progress, chatbot ->
            buildAnswer(
                stringIds = listOf(),
                user = user,
                helpActions = helpActionForTutorialSecondPart,
                progress = progress,
                chatbot = chatbot,
                answerType = ChatbotAnswerType.TUTORIAL,
                rawTexts = listOf(
                    getString(R.string.chatbot_tutorial_2_part_1),
                    getString(R.string.chatbot_tutorial_2_part_2),
                    getString(R.string.chatbot_tutorial_2_part_3),
                    getPrompt(
                        promptId = "chatbot_tutorial_2_part_4",
                        context = context,
                        languageRes = chatbot.targetLanguage.parentLanguageRes,
                    ),
                    getString(R.string.chatbot_tutorial_2_part_5),
                ),
            )
        },
        ChatControlAction.SHOW_GOALS_TUTORIAL to { user, _, chatbot ->
            buildAnswer(
                stringIds = listOf(
                    R.string.chatbot_tutorial_3_part_1,
                    R.string.chatbot_tutorial_3_part_2,
                    R.string.chatbot_tutorial_3_part_3,
                    R.string.chatbot_tutorial_3_part_4,
                ),
                user = user,
                progress = 0,
                helpActions = helpActionForGoalsTutorial,
                chatbot = chatbot,
                answerType = ChatbotAnswerType.TUTORIAL,
            )
        },
    )

    /**
     * Turns resource ids or ready-made texts into simulated bot messages with the given help
     * options and phase; reachedGoalsTags is always empty. A non-null rawTexts is used as it is,
     * even when empty, and stringIds is then ignored. user.sourceLanguage must be non-null, or the
     * !! below throws.
     */
    fun buildAnswer(
        @StringRes stringIds: List<Int>,
        user: User,
        helpActions: List<ChatbotOption>,
        progress: Int,
        chatbot: Chatbot,
        rawTexts: List<String>? = null,
        answerType: ChatbotAnswerType,
    ) = ChatbotAnswer(
        reachedGoalsTags = emptyList(),
        progress = progress,
        conversationPhaseWhileTypingMessages = answerType,
        messages = (rawTexts ?: stringIds.map {
            // This one resource is a format string filled with the texts of the first three
            // chatbot goals. chatbot.goals therefore needs at least three entries, or the lookup
            // throws IndexOutOfBoundsException.
            if (it == R.string.chatbot_tutorial_3_part_2) {
                context.getString(
                    it,
                    chatbot.goals[0].text,
                    chatbot.goals[1].text,
                    chatbot.goals[2].text,
                )
            } else {
                context.getString(it)
            }
        }).map {
            // Uses the same delay rule as service messages, but takes the language from the user's
            // source language rather than the chatbot's target language. The message is flagged as
            // simulated.
            ChatbotMessage(
                text = it,
                avatarImageUri = chatbot.partnerImageUri,
                delay = max(it.stripMarkup().length * 28L, 1000L),
                targetLanguage = TargetLanguage(
                    user.sourceLanguage!!.languageRes,
                    emptyList(),
                    based = true,
                ),
                isSimulatedMessage = true,
            )
        },
        helpTexts = helpActions,
    )

    /**
     * Plain resource lookup through the held context, used by the second tutorial part's texts.
     */
    fun getString(@StringRes stringRes: Int): String = context.getString(stringRes)
}
