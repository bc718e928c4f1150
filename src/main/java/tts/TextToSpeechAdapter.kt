package tts

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.Flow

/**
 * Speaks texts in a chatbot's language: each text becomes a recording at the given speech rate.
 */
interface TextToSpeechAdapter {
    fun speak(text: String, speed: Float, chatbot: Chatbot): Flow<Audio>
}
