package familyinfo

import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sheet's texts are fixed and it hands its product back when dismissed: its view model sends
 * it nothing beyond the errors every sheet shows.
 */
class FamilyProductInfoCollector(
    fragment: FamilyProductInfoFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
