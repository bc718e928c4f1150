package response

import com.google.gson.annotations.SerializedName

/**
 * An exercise as the server sends it. In a lesson's list only id and type are filled; fetched on
 * its own it carries the content too: the instruction, the text or audio it is about, and its
 * questions with their answer options (never the solution).
 */
data class ExerciseResponse(
    @SerializedName("id")
    val id: Long,
    /**
     * The ExerciseType id.
     */
    @SerializedName("type")
    val type: Int,
    @SerializedName("instructions")
    val instructions: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("audio_url")
    val audioUrl: String?,
    @SerializedName("questions")
    val questions: List<QuestionResponse>?,
) {
    data class QuestionResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("question")
        val question: String,
        @SerializedName("answers")
        val answers: List<AnswerResponse>,
    )

    data class AnswerResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("text")
        val text: String,
    )
}
