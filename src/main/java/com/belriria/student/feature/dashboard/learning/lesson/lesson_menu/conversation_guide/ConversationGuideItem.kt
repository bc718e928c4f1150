/*
 * Conversation guide entry identified only by an integer id, parcelable so it can be put into a
 * Bundle.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.core.model.HasIntId

@Parcelize
data class ConversationGuideItem(override val id: Int) : HasIntId, Parcelable
