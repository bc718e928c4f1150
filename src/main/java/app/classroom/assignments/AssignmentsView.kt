/*
 * Contract between the assignments screen and its view model: it exposes the list items and
 * overlay visibility as state flows, and takes item clicks, the assignments to open, and scroll
 * and list-fill signals from the view.
 */
package app.classroom.assignments

import action.ActionSource
import app.classroom.paging.PagerContract
import app.learning.timer.ScreenStateHolder
import assignmentlist.AssignmentListItem
import app.classroom.model.Lesson
import com.belriria.student.model.classroom.AssignmentsType
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface AssignmentsView : PagerContract<List<Lesson>>, ViewModelContract, ActionSource<AssignmentsEvent>, ScreenStateHolder {
    fun submitItem(item: AssignmentListItem)
    val assignmentItems: StateFlow<List<AssignmentListItem>?>
    fun openAssignments(assignmentsType: AssignmentsType, classId: String, languageCode: String)
    fun setScrolledToBottom(isScrolledToBottom: Boolean)
    val canShowOverlayViews: StateFlow<Boolean?>
    fun setListHeightCompletelyFilled(isFilled: Boolean)
}
