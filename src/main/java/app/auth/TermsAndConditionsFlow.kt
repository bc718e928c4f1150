/*
 * Maps a flow of users to their terms-and-conditions acceptance flags, emitting one Boolean for
 * each user the wrapped flow emits, in order, through the nested collector.
 */
package app.auth

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TermsAndConditionsFlow(flow: Flow<User>) : Flow<Boolean> {
    val flow: Flow<User>

    init {
        this.flow = flow
    }

    /**
     * Nothing is read before this runs, and each call starts a new collection of the wrapped user
     * flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.flow.collect(
            TermsAndConditionsCollector(collector)
        )
    }

    class TermsAndConditionsCollector(flowCollector: FlowCollector<Boolean>) : FlowCollector<User> {
        val collector: FlowCollector<Boolean>

        init {
            collector = flowCollector
        }

        override suspend fun emit(user: User) {
            collector.emit(user.isTermsAndConditionsAccepted)
        }
    }
}
