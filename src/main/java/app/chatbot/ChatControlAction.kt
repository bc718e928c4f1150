/*
 * Each constant names one control step; adding a constant makes any exhaustive when over it fail
 * to compile until the new case is handled.
 */
package app.chatbot

/**
 * What a chatbot option does besides being said: the tutorial steps, the outro buttons, the help
 * request and the ends of the conversation. ChatbotAnswerFactoryImpl builds the bot's answer for
 * each.
 */
enum class ChatControlAction {
    START_CONVERSATION,
    SHOW_FEATURE_TUTORIAL_FIRST_PART,
    SHOW_FEATURE_TUTORIAL_SECOND_PART,
    SHOW_GOALS_TUTORIAL,
    SEND_HELP,
    GOALS_REACHED,
    MAX_PROGRESS_REACHED,
    GOALS_AND_PROGRESS_REACHED,
    CONTINUE,
    RESTART,
    CLOSE
}
