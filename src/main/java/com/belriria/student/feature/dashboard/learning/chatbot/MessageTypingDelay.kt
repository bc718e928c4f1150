/*
 * Suspends the calling coroutine for message.delay; a zero or negative delay returns at once.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatbotMessage
import kotlinx.coroutines.delay

suspend fun ChatbotViewModelImpl.waitForMessageTyping(message: ChatbotMessage) = delay(message.delay)
