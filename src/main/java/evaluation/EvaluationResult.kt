/*
 * Gives every kind of evaluation one shape: properties without defaults must be given by each
 * result, and the getters returning false or null let a result type override only the extra fields
 * it has.
 */
package evaluation

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent

/**
 * The server's verdict on one solution. Every result says whether the answer was correct and
 * what the solution was; the properties with defaults are filled only by the results that show
 * more on the correction screen.
 */
interface EvaluationResult {
    val exerciseId: Long
    val isCorrect: Boolean
    val solution: String?
    val translatedSolution: String?
    val grammarHelper: List<LessonContentComponent>?
    val solutionAudio: Audio?
    val isRepeatable: Boolean

    /**
     * True when the mini grammar section is shown under the result.
     */
    val isSecondary: Boolean
        get() = false

    /**
     * These defaults are getters, not stored fields; a data class that overrides one with a
     * constructor property fills it.
     */
    val title: String?
        get() = null

    val text: String?
        get() = null

    val subtitle: String?
        get() = null

    val feedback: String?
        get() = null

    val detail: String?
        get() = null

    /**
     * What the speech recognizer heard, for spoken answers.
     */
    val spokenText: String?
        get() = null

    val components: List<LessonContentComponent>?
        get() = null

    /**
     * A second track to play after the feedback sound, or null.
     */
    val secondAudio: Audio?
        get() = null
}
