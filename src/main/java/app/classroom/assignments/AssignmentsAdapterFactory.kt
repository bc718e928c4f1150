/*
 * Builds list adapters for the assignments screen: the view type number picks the item layout, and
 * every click on an item is handed to the fragment's view model through submitItem.
 */
package app.classroom.assignments

import recycler.BindingListAdapter
import android.view.ViewGroup
import assignmentlist.AssignmentListItem
import com.application.xeropan.R
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment

internal class AssignmentsAdapterFactory(
    private val fragment: AssignmentsFragment,
): (ViewGroup, Int) -> BindingListAdapter<AssignmentListItem> {

    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<AssignmentListItem> =
        BindingListAdapter(
            parent = parent,
            layoutId = when (viewType) {
                // The numbers 0 to 3 must stay in step with AssignmentItemTypeMapper; any other
                // view type throws.
                0 -> R.layout.item_assignment_group_header
                1 -> R.layout.item_lesson
                2 -> R.layout.item_lesson_loading
                3 -> R.layout.item_assignment_empty
                else -> throw IllegalStateException("Invalid assignment item type")
            },
            onClick = { model, _ ->
               fragment.viewModel.submitItem(model)
            }
        )
}
