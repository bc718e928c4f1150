package learning.dragdrop

import answer.Answer
import com.belriria.student.model.learning.exercise.DragAndDropExercise
import com.belriria.student.model.learning.exercise.DragAndDropItem
import elviren.AnswerItem
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.AudioExerciseViewModel

/**
 * The drag-and-drop exercise: the learner drags the answers into the solving field, in the order
 * that makes the sentence, and may reorder or take them out again until the solution is checked.
 */
interface DragAndDropViewModel : AudioExerciseViewModel<DragAndDropExercise, EvaluationResult> {
    /**
     * The items placed in the solving field, in their order.
     */
    val itemsInSolvingField: StateFlow<List<DragAndDropItem>>

    /**
     * The answers still to drag.
     */
    val dragOptions: StateFlow<List<Answer>>

    /**
     * The chips of the screen's one list: the placed items, then the answers still to drag.
     */
    fun answerItems(): StateFlow<List<AnswerItem>>

    /**
     * Applies one drag, drop or tap of the learner; ignored once the solution is evaluated.
     */
    fun onDragAndDropEvent(event: DragAndDropEvent)
}
