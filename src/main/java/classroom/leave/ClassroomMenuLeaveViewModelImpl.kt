/*
 * Runs the leave-classroom menu. A leave click emits a Leave action. Confirming starts a coroutine
 * that waits for a class id, sends the leave request for the current user and then switches to the
 * user-details stream, emitting Close on each emission. A progress flag blocks repeat
 * confirmations, and completion or the error handlers clear it.
 */
package classroom.leave

import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import com.belriria.student.app.classroom.repository.ClassroomRepository

class ClassroomMenuLeaveViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val classroomRepository: ClassroomRepository,
) : BaseViewModel(crashlytics, userRepository), ClassroomMenuLeaveViewModel {
    /**
     * Stays null until setClassId is called, so confirming before then waits here instead of
     * failing.
     */
    private val _classId = MutableStateFlow<String?>(null)

    private val _isLeaveInProgress = MutableStateFlow(false)
    override val isLeaveInProgress = _isLeaveInProgress.asStateFlow()

    override val actions = ActionChannelFactory.create<ClassroomLeaveAction>(this)
    override fun setClassId(classId: String) {
        this._classId.value = classId
    }

    override fun onLeaveClicked() {
        actions.send(ClassroomLeaveAction.Leave)
    }

    override fun onYesButtonClicked() {
        // Ignores further taps while a leave request is running.
        if (isLeaveInProgress.value) return

        viewModelScope.launch {
            _isLeaveInProgress.value = true
            // Waits until a class id has been set.
            val classId = _classId.filterNotNull().first()
            val user = userRepository.getCurrentUser()

            // flatMapLatest drops the previous inner stream on each leave emission, so Close is
            // sent for every user-details emission, not just once.
            classroomRepository.leaveClassroom(classId = classId, userId = user.id)
                .flatMapLatest { userRepository.observeUserDetails() }
                .processErrors {
                    // Both error handlers clear the flag so the Yes button works again after a
                    // failure.
                    onDismiss { _isLeaveInProgress.value = false }
                    retry("onYesButtonClicked") { _isLeaveInProgress.value = false }
                }
                .onCompletion { _isLeaveInProgress.value = false }
                .collect { actions.send(ClassroomLeaveAction.Close) }
        }
    }
}
