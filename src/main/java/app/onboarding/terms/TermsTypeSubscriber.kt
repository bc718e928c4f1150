/*
 * Keeps the terms and privacy-policy text on the fragment in step with the view model's terms
 * type, rebinding both each time the type changes.
 */
package app.onboarding.terms

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment.Companion.bindPrivacyPolicy
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment.Companion.bindTermsAndConditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

class TermsTypeSubscriber(private val fragment: TermsAndConditionsFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            // collectLatest cancels an unfinished binding block when a newer type arrives, so only
            // the latest type's binding runs to completion.
            viewModel.observeTermsType().collectLatest {
                bindTermsAndConditions(it)
                bindPrivacyPolicy(it)
            }
        }
    }
}
