/*
 * One row of the pairing list: a fixed item plus its mutable paired answer and state, keyed by the
 * fixed item's id.
 */
package app.learning.matchthepairs

import app.core.model.HasLongId

data class MatchThePairsItem(
    val fixItemId: Long,
    val fixItemText: String,
    var pairedItemId: Long,
    var pairedItemText: String,
    var state: PairState
) : HasLongId {
    override val id: Long
        get() = this.fixItemId
}
