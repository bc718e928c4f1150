/*
 * The contract for the transcript screen's view model: it takes lesson content, exposes the
 * display items and turns expression clicks into actions.
 */
package renlenex

import action.ActionSource
import app.lessoncontent.TranscriptItem
import com.belriria.student.model.learning.lesson.LessonContent
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface RenleNexViewModel : ViewModelContract, ActionSource<RenleNexAction> {

    fun setLessonContent(content: LessonContent)

    fun onExpressionClicked(expressionId: Long)

    val lessonContentItems: StateFlow<List<TranscriptItem>>

}
