/*
 * Commands the chatbot view model sends to its screen. SubscribeToActionsCoroutine gives every
 * subtype its own branch, where it becomes a navigation, animation, keyboard, permission or
 * shared-view-model call.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import lessonprogress.LessonProgress

sealed class ChatbotAction {
    data object ShowHelp : ChatbotAction()
    data object HideHelp : ChatbotAction()
    data object ShowTranslation : ChatbotAction()
    data object HideTranslation : ChatbotAction()
    data object HideKeyboard : ChatbotAction()
    /**
     * Handled by hiding the keyboard, then passing progression and reachedGoals to the shared view
     * model's updateAnswers.
     */
    data class Close(val progression: Int, val reachedGoals: Set<String>) : ChatbotAction()
    data class SetLessonProgress(val lessonProgress: LessonProgress) : ChatbotAction()
    data object ShowMicrophonePermissionDialog : ChatbotAction()
    data object RequestMicrophonePermission : ChatbotAction()
    data object ShowMissingSrServiceChoice : ChatbotAction()
    data class ShowMissingGoogleMicrophonePermissionChoice(val descriptionRes: Int): ChatbotAction()
    data object ShowMissingGoogleAppChoice : ChatbotAction()
}
