/*
 * Carries the result of evaluating a coordinates exercise. It has the shared EvaluationResult
 * fields plus every graphical option, each marked correct or not.
 */
package exercise.coordinates

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent
import evaluation.EvaluationResult
import availability.LessonAvailabilityStatus

data class ExerciseWithCoordinatesEvaluation(
    override val exerciseId: Long,
    override val isCorrect: Boolean,
    override val solution: String?,
    override val translatedSolution: String?,
    override val grammarHelper: List<LessonContentComponent>?,
    private val grammarHelperState: LessonAvailabilityStatus?,
    private val isGoogleTranslated: Boolean,
    override val solutionAudio: Audio?,
    val evaluatedGraphicalOptions: List<EvaluatedGraphicalOption>,
) : EvaluationResult {
    /**
     * Starts false and can change after construction. It is declared outside the constructor, so
     * data-class equals and copy ignore it.
     */
    override var isRepeatable: Boolean = false
}
