/*
 * Contract for an image descriptor exercise's view model, combining audio exercise and expression
 * behaviour with answers, a title and an optional flash card as StateFlows, plus answer selection.
 */
package imagedescriptor

import app.flashcard.FlashCardModel
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import feature.expression.viewmodel.ExpressionViewModel
import attempt.ExerciseAttempt
import learning.exercise.common.AudioExerciseViewModel
import kotlinx.coroutines.flow.StateFlow
import elviren.AnswerItem

interface ImageDescriptorView<E : ImageDescriptorExercise> : AudioExerciseViewModel<E, ExerciseAttempt>,
    ExpressionViewModel {
    val answers: StateFlow<List<AnswerItem>>

    fun selectAnswer(id: Long)

    val title: StateFlow<String>

    val flashCardModel: StateFlow<FlashCardModel?>
}
