package com.belriria.student.feature.dashboard.learning.chatbot

/**
 * One goal of a chatbot conversation. A goal is selected once the conversation has reached the
 * tag it stands for.
 */
data class ChatbotGoal(
    val tag: String,
    val text: String,
    val isSelected: Boolean = false,
)
