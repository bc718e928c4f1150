/*
 * Builds a failure callback that ignores the error and calls playTextToSpeechAudio with text.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

internal fun ChatbotViewModelImpl.textToSpeechErrorHandler(text: String): suspend (Throwable) -> Unit = { playTextToSpeechAudio(text) }
