/*
 * The contract the class list fragment uses: it collects the items and actions, and it calls
 * onStart on every start and again on Retry, so onStart can run many times.
 */
package com.belriria.student.feature.classroom.class_list

import action.ActionChannel
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The class list: the student's classes with the join row, loaded again whenever the classes
 * change or the screen comes back.
 */
interface ClassroomClassListViewModel : ViewModelContract {
    val classroomClassListItems: StateFlow<List<ClassroomClassListItem>>

    fun onClassItemClicked(listItem: ClassroomClassListItem.ClassroomItem)

    fun onRetry()

    fun getActionEvents(): ActionChannel<ClassroomClassListAction>

    fun onStart()
}
