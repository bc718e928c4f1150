/*
 * Builds a failure callback that ignores the error and calls showOption(option, false).
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatbotOption

internal fun ChatbotViewModelImpl.optionErrorHandler(option: ChatbotOption): suspend (Throwable) -> Unit = { showOption(option, false) }
