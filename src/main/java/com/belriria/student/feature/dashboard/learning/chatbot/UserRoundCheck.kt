/*
 * True only for USER_ROUND of ChatbotPhase, imported here as ChatbotRoundType.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatbotPhase as ChatbotRoundType

private fun ChatbotRoundType.isUserRound(): Boolean = this == ChatbotRoundType.USER_ROUND
