package app.classroom.assignments

import assignmentlist.AssignmentListItem

// View types match the layouts chosen in AssignmentsAdapterFactory.
val AssignmentItemTypeMapper = { model: AssignmentListItem ->
    when (model) {
        is AssignmentListItem.GroupHeader -> 0
        is AssignmentListItem.Lesson -> 1
        is AssignmentListItem.Loading -> 2
        is AssignmentListItem.Empty -> 3
    }
}
