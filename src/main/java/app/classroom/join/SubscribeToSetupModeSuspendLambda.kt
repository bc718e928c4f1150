/*
 * Configures the join form for each setup mode: DEFAULT wires the text watcher and hides the
 * prefilled info block, while the deeplink mode blanks the description and hides the code input.
 */
package app.classroom.join

import android.view.View
import com.application.xeropan.R
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import kotlinx.coroutines.CoroutineScope

internal class SubscribeToSetupModeSuspendLambda(var fragment: ClassroomJoinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.observeSetupMode().collect { setupMode ->
            when (setupMode) {
                SetupMode.DEFAULT -> {
                    // Each DEFAULT emission adds its own watcher, so edits reach
                    // onClassCodeChanged once for each watcher added.
                    fragment.binding.classCodeInput.input.addTextChangedListener(ClassroomJoinTextWatcher(fragment))
                    fragment.binding.prefilledInfo.root.visibility = View.GONE
                }
                SetupMode.PREFILLED_WITH_DEEPLINK -> {
                    val binding = fragment.binding
                    // Both name placeholders are filled with empty strings, and the description
                    // collector replaces this text once a non-null description arrives.
                    binding.classDescription.text = fragment.getString(R.string.classroom_join_class_description, "", "")
                    // The code is already known, so the code input is hidden
                    fragment.binding.classCodeInput.root.visibility = View.GONE
                }
            }
        }
    }
}
