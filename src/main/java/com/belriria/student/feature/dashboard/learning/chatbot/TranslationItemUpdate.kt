/*
 * Replaces translationState's value with item; the body itself never suspends.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import translation.TranslationItem

suspend fun ChatbotViewModelImpl.updateTranslation(item: TranslationItem) {
    translationState.value = item
}
