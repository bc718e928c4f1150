/*
 * Contract the debug home screen binds to: state flows for the user, navigation targets and a
 * copy-toast flag, plus button handlers that either navigate or emit a DebugHomeAction.
 */
package debug.home

import action.ActionSource
import androidx.navigation.NavDirections
import errorhandling.ViewModelContract
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DebugHomeViewModel : ViewModelContract, ActionSource<DebugHomeAction> {
    val user: StateFlow<User>
    val navigationDirection: SharedFlow<NavDirections>
    val showCopySuccessToast: StateFlow<Boolean>
    fun onPlaceholderAction()
    fun onOpenLessonWithOldDate()
    fun onOpenDebugLessons()
    fun onOpenInvalidLesson()
    fun onOpenShop()
    fun copyVersionInfo()
    fun onOpenBranoLor()

}
