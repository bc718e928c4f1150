/*
 * Keeps the settings item of the profile toolbar in step with whether a user is loaded.
 */
package profile

import com.application.xeropan.R
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Offers the toolbar's settings entry once the user is loaded, so the settings open on a user.
 * Launched as a block; the continuation its callers pass is unused.
 */
class ObserveSettings(
    private val fragment: ProfileFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on every user value, including the first null, which hides the item. A menu without
        // the settings item is left alone.
        fragment.viewModel.user.collect { user ->
            fragment.binding.toolbar.menu.findItem(R.id.settings)?.isVisible = user != null
        }
    }
}
