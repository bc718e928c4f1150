/*
 * Gson models of a lesson as the server opens it: the lesson with its session id and exercise
 * list, optional content with transcript and translation, and an optional chatbot block. content
 * and chatbot default to null, so other kinds of lessons may leave them out. ChatbotResponse is
 * declared at top level beside LessonResponse, not nested inside it, so it is referred to by its
 * own name.
 */
package response

import app.lessoncontent.LessonContentType
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.belriria.student.model.core.LessonType
import com.google.gson.annotations.SerializedName

/**
 * A lesson as the server sends it, opened in its own session: the evaluation of this opening is
 * sent under session_id, and its exercises are fetched and evaluated under it.
 */
data class LessonResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: LessonType,
    @SerializedName("language_code")
    val languageCode: String,
    @SerializedName("session_id")
    val sessionId: String,
    /**
     * The lesson's exercises in order, each by its id and type id; the content of each is asked
     * for on its own.
     */
    @SerializedName("exercises")
    val exercises: List<ExerciseResponse>?,
    @SerializedName("content")
    val content: ContentResponse? = null,
    /**
     * A chatbot lesson's conversation: the partner, the goals to reach and the vocabulary lesson
     * that prepares it; null for the other lessons.
     */
    @SerializedName("chatbot")
    val chatbot: ChatbotResponse? = null,
) {
    /**
     * The lesson's content; each component of its transcript and translation is an HTML text or
     * a table.
     */
    data class ContentResponse(
        @SerializedName("type") val type: LessonContentType,
        @SerializedName("title") val title: String?,
        @SerializedName("transcript") val transcript: List<ComponentResponse>,
        @SerializedName("translation") val translation: List<ComponentResponse>?,
        @SerializedName("audio_url") val audioUrl: String?,
        @SerializedName("youtube_video_id") val youTubeVideoId: String?,
    )

    /**
     * Both fields are nullable, so a reader has to check which one is set. A table is a list of
     * rows, and each row is a list of cell texts.
     */
    data class ComponentResponse(
        @SerializedName("html") val html: String?,
        @SerializedName("table") val table: List<List<String>>?,
    )
}

/**
 * The partner image and the vocabulary lesson id may be absent, while the goals list is required.
 */
data class ChatbotResponse(
    @SerializedName("partner_image") val partnerImage: String?,
    @SerializedName("goals") val goals: List<Goal>,
    @SerializedName("vocabulary_lesson_id") val vocabularyLessonId: Long?,
) {
    /**
     * A goal to reach, with its tag and its text.
     */
    data class Goal(@SerializedName("tag") val tag: String, @SerializedName("text") val text: String)
}
