package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One goal of a chatbot conversation. A goal is selected once the conversation has reached the
 * tag it stands for.
 */
@Parcelize
data class ChatbotGoal(
    val tag: String,
    val text: String,
    val isSelected: Boolean = false,
) : Parcelable
