package app.learning.exercise.model

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent
import evaluation.EvaluationResult

/**
 * The server's evaluation of a memory exercise: the shared verdict fields and the evaluated
 * choices, one per pair.
 */
data class ExerciseContent(
    override val exerciseId: Long,
    override val isCorrect: Boolean,
    override val solution: String?,
    override val translatedSolution: String?,
    override val grammarHelper: List<LessonContentComponent>?,
    override val solutionAudio: Audio?,
    override val isRepeatable: Boolean,
    val attemptChoices: List<AttemptChoice>,
) : EvaluationResult {

    /**
     * One evaluated pair; text is the solution text for its second half, or null to keep the
     * card's own.
     */
    data class AttemptChoice(
        val id: Long,
        val text: String?,
    )
}
