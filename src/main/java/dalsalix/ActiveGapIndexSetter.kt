/*
 * Copies the index of a changed gap, as a Long, into the model's active-gap state.
 */
package dalsalix

import feature.dalsalix.Gap

internal class ActiveGapIndexSetter(private val owner: DalsaLixModelImpl) : (Gap) -> Unit {
    override fun invoke(gap: Gap) {
        owner._activeGapIndex.value = gap.index.toLong()
    }
}
