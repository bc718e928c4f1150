/*
 * Declares the leave sheet's state and the calls its screen makes. Results come back as
 * ClassroomLeaveAction values through ActionSource.
 */
package classroom.leave

import action.ActionSource
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Leaving a class: the class to leave, the confirmation and the leave itself.
 */
interface ClassroomMenuLeaveViewModel : ViewModelContract, ActionSource<ClassroomLeaveAction> {
    /** True from the Yes tap until the leave has finished or failed. */
    val isLeaveInProgress: StateFlow<Boolean>

    fun setClassId(classId: String)

    fun onLeaveClicked()

    fun onYesButtonClicked()
}
