package app.classroom.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The interface that Pager has to implement.
 *
 * @param T - The type of items loaded by the pager.
 */
interface PagerContract<T> {

    /**
     * @see PagingState
     */
    val pagingState: StateFlow<PagingState>

    /**
     * Needs to be called when the last item is reached.
     */
    fun markLastItemReached()

    /**
     * Needs to be called to reset pager to the initial state.
     */
    fun reset()

    /**
     * Starts the loading based on the required page index and optional query parameters.
     *
     * @param queryParams - The optional params used for queries.
     */
    fun collectPagingItems(
        coroutineScope: CoroutineScope,
        queryParams: Map<String, Any>? = mapOf(),
        loadingResultHandler: (Flow<List<T>>) -> Unit
    )
}
