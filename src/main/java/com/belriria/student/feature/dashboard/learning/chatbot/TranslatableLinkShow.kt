/*
 * Sets translationState to an item for the link, then sends TRANSLATABLE_LINK_CLICKED, so anything
 * reacting to the event can read the new state.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import translation.TranslationItem

suspend fun ChatbotViewModelImpl.showTranslatableLink(link: String) {
    translationState.value = TranslationItem(link, "                              ", true)
    events.send(ChatbotViewModelImpl.TranslationEvent.TRANSLATABLE_LINK_CLICKED)
}
