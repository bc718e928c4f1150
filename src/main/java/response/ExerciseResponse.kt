/*
 * A Gson model of an exercise in both of its forms: the bare entry of a lesson's list and the
 * fetched exercise with content. Only id and type are required, and every content field is
 * nullable. The kind-specific fields default to null, so each exercise kind fills just the fields
 * it uses and leaves the rest null. Options, pieces and the sides of pairs all share
 * AnswerResponse, each with its own id.
 */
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
    /**
     * The options of each gap of the text, gap by gap (fill the gap); a gap typed in has none.
     */
    @SerializedName("gaps")
    val gaps: List<List<AnswerResponse>>? = null,
    /**
     * The pieces to place: the words to drag, the answers to pair or the letters of the puzzle.
     */
    @SerializedName("answers")
    val answers: List<AnswerResponse>? = null,
    /**
     * The fixed side of the pairs (match the pairs).
     */
    @SerializedName("items")
    val items: List<AnswerResponse>? = null,
    /**
     * The cells of the word puzzle: a fixed letter, or null for a cell to fill.
     */
    @SerializedName("solving_field")
    val solvingField: List<String?>? = null,
    /**
     * The memory cards, both halves of each pair under the pair's id.
     */
    @SerializedName("memory_items")
    val memoryItems: List<MemoryItemResponse>? = null,
    /**
     * The expression on the card (the picture exercises, pronunciation).
     */
    @SerializedName("expression")
    val expression: ExpressionResponse? = null,
    /**
     * The picture to find things on (picture finder).
     */
    @SerializedName("image_url")
    val imageUrl: String? = null,
    /**
     * The video the answers are about (YouTube chooser).
     */
    @SerializedName("youtube_video_id")
    val youTubeVideoId: String? = null,
) {
    /**
     * One question of the exercise, with the options to choose from in the order the server sent
     * them.
     */
    data class QuestionResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("question")
        val question: String,
        @SerializedName("answers")
        val answers: List<AnswerResponse>,
    )

    /**
     * One selectable piece, with an id and its text. The same type serves for question options,
     * gap options, pieces to place and the fixed side of pairs.
     */
    data class AnswerResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("text")
        val text: String,
    )

    /**
     * One memory card. The two cards of a pair share the id and differ in part, so a pair with id
     * 5 arrives as one card of part 1 and one of part 2. Text, image and audio are each nullable.
     */
    data class MemoryItemResponse(
        @SerializedName("id")
        val id: Long,
        /**
         * 1 for the first half of the pair, 2 for the second.
         */
        @SerializedName("part")
        val part: Int,
        @SerializedName("text")
        val text: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("audio_url")
        val audioUrl: String?,
    )
}
