/*
 * Emits the first item's showFixedAvatar flag for every non-empty list. Requiring a
 * FilteredListFlow source keeps empty lists away from the first() call.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstItemBooleanFlow(
    private val source: FilteredListFlow
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FirstItemBooleanCollector(collector))
    }
}
