/*
 * Every action is an object without data, so the screen acts on the type alone, and a repeated
 * action cannot be told apart from the first.
 */
package drariria

/**
 * One-shot commands the lesson menu sheet receives from its view model; each one is a menu row
 * that leads away from the menu.
 */
sealed class DrariRiaAction {
    /**
     * Sent instead of opening the vocabulary lesson when a non-pro user has no timer time left.
     */
    data object ShowPaywall : DrariRiaAction()

    data object OpenVocabularyLesson : DrariRiaAction()

    data object ShowConversationSpeed : DrariRiaAction()

    data object ReportError : DrariRiaAction()

    data object RestartConversation : DrariRiaAction()

    data object RestartTutorial : DrariRiaAction()
}
