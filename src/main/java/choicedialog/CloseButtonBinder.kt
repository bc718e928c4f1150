/*
 * Wires the dialog's close button once and then returns; the click handler then lives on the view.
 */
package choicedialog

import android.view.View
import androidx.core.view.ViewCompat
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The close button, shown for a cancellable choice, cancels the dialog, so the view model hears
 * of it as from any other cancel. Launched as a block; the continuation its callers pass is
 * unused.
 */
class CloseButtonBinder(
    private val fragment: ChoiceFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // requireView and requireViewById throw if the view is not yet created or has no
        // close_button, so this must run after the view exists. When there is no dialog, the click
        // does nothing.
        ViewCompat.requireViewById<View>(fragment.requireView(), R.id.close_button).setOnClickListener {
            fragment.dialog?.cancel()
        }
    }
}
