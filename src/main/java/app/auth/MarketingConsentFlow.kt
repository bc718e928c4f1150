/*
 * Maps a flow of users to their marketing consent flags, emitting one Boolean for each user the
 * wrapped flow emits, in order, through the nested collector below.
 */
package app.auth

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarketingConsentFlow(flow: Flow<User>) : Flow<Boolean> {
    val flow: Flow<User>

    init {
        this.flow = flow
    }

    /**
     * Collection stays lazy: each call starts a new collection of the wrapped user flow and wraps
     * the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.flow.collect(
            MarketingConsentCollector(collector)
        )
    }

    class MarketingConsentCollector(flowCollector: FlowCollector<Boolean>) : FlowCollector<User> {
        val collector: FlowCollector<Boolean>

        init {
            collector = flowCollector
        }

        override suspend fun emit(user: User) {
            collector.emit(user.isMarketingConsentAccepted)
        }
    }
}
