/*
 * Gson model of the user's learned languages, plus a lookup of one course by language id; the
 * lookup returns the first match, and a null id never equals an Int, so it gives null.
 */
package mk

import com.google.gson.annotations.SerializedName

/**
 * The courses the user has learned, one for each language, from the server.
 */
data class LanguageProgress(
    @SerializedName("languages")
    val languages: List<Course>,
) {
    /**
     * One learned language and whether it is completed.
     */
    data class Course(
        @SerializedName("language_id")
        val languageId: Int,
        /**
         * True once the user has passed the course's highest level; the language then counts as
         * a course started anew, like one never learned.
         */
        @SerializedName("is_completed")
        val isCompleted: Boolean,
    )
}

/**
 * The user's course in the language with [languageId], or null when the user has not learned it.
 */
fun findLanguageProgress(progress: LanguageProgress, languageId: Int?): LanguageProgress.Course? =
    progress.languages.firstOrNull { it.languageId == languageId }
