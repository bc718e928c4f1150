/*
 * Collects the view model's action stream inside the given coroutine scope and turns each action
 * into a side effect on the fragment: it opens a web view, hides the keyboard, or pops the back
 * stack.
 */
package app.classroom.join

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationHelper

internal class SubscribeToActionsSuspendLambda(var fragment: ClassroomJoinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the scope lives, and the when covers every subclass of
        // the sealed action type.
        fragment.viewModel.observeActions().collect { action ->
            when (action) {
                is ClassroomJoinAction.NavigateToWebView -> {
                    val activity = fragment.requireActivity()
                    NavigationHelper.openWebView(activity, action.url, null)
                }
                is ClassroomJoinAction.HideKeyboard -> {
                    // The keyboard is dismissed using the inner input view of the class-code
                    // field.
                    fragment.keyboardManager.hideKeyboard(fragment.binding.classCodeInput.input)
                }
                is ClassroomJoinAction.Close -> {
                    // Closes this screen by returning to the previous navigation destination.
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
