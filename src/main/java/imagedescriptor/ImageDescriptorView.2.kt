package imagedescriptor

import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import app.flashcard.FlashCardModel
import kotlinx.coroutines.flow.StateFlow
import elviren.AnswerItem

/**
 * Screen contract for an image-description exercise, with one answer chosen from a list of
 * candidates.
 */
interface ImageDescriptorView<E: ImageDescriptorExercise> {

    val flashCardModel: StateFlow<FlashCardModel?>

    val answers: StateFlow<List<AnswerItem>>

    fun selectAnswer(answerId: Long)

}
