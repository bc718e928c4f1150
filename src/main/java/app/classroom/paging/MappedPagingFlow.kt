/*
 * Re-emits each page result from the source as its bare item list, dropping the counts.
 */
package app.classroom.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPagingFlow<T>(private val source: Flow<PageResult<T>>) :
    Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        source.collect { pageResult -> collector.emit(pageResult.items) }
    }

}
