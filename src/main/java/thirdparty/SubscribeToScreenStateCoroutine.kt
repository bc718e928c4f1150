/*
 * Holds a suspend block that keeps the login-method sheet's cancel and drag setting in step with
 * the login type exposed by the fragment's view model.
 */
package thirdparty

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment.Companion.setCancelableAndDraggable
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follows where the login-method sheet was opened from. Opened from the welcome screen it can be
 * dragged away or cancelled; opened from the pro welcome it closes only through its close button,
 * so the dismissal result is always sent. Launched as a block; the continuation its callers pass is
 * unused.
 */
class LearnAction(
    private val fragment: ThirdPartyLoginFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect does not return while the flow is active, so this block runs until its scope is
        // cancelled. The StateFlow delivers its current type at once, then every later change.
        fragment.viewModel.thirdPartyLoginType.collect { type ->
            fragment.setCancelableAndDraggable(type is ThirdPartyLoginType.Welcome)
        }
    }
}
