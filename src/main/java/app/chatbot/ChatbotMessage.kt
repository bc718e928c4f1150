/*
 * Holds one chatbot message; cleanText is computed from text on first read, then cached, and stays
 * null when text is null.
 */
package app.chatbot

import com.belriria.student.model.core.TargetLanguage
import formatting.cleanFormatting

data class ChatbotMessage(
    val text: String? = null,
    val imageUri: String? = null,
    val delay: Long,
    val avatarImageUri: String?,
    val targetLanguage: TargetLanguage,
    val isSimulatedMessage: Boolean,
) {
    val cleanText by lazy {
        text?.cleanFormatting()
    }
}
