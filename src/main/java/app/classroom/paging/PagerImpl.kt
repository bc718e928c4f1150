/*
 * Drives page-by-page loading over a paging source and publishes progress as a state flow. A
 * caller starts collectPagingItems once. It watches the last-item flag together with the paging
 * state, and hands a fresh load flow to the handler when the first page is pending, or when the
 * end was reached while idle. Collecting that flow sets LOADING, then each page result advances
 * nextPage, sets IDLE or LAST_PAGE_REACHED, and clears the flag. reset rewinds to page zero, which
 * makes the watcher fire again.
 */
package app.classroom.paging

import app.classroom.paging.PagingState.FIRST_PAGE_NOT_LOADED_YET
import app.classroom.paging.PagingState.IDLE
import app.classroom.paging.PagingState.LAST_PAGE_REACHED
import app.classroom.paging.PagingState.LOADING
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * This class implements [PagerContract].
 */
internal class PagerImpl<T : Any>(private val pagingSource: PagingSource<T>) : PagerContract<T> {

    /**
     * Index sent as requiredPage on the next load. It starts at zero and becomes -1 once no items
     * remain.
     */
    private var nextPage: Int = 0

    private val _pagingState = MutableStateFlow(FIRST_PAGE_NOT_LOADED_YET)
    override val pagingState: StateFlow<PagingState> = _pagingState.asStateFlow()

    private val _isLastItemReached = MutableStateFlow(false)
    val isLastItemReached: StateFlow<Boolean> = _isLastItemReached.asStateFlow()

    override fun markLastItemReached() {
        // Ignored during a load, so reaching the end while a page is in flight queues no extra
        // request.
        if (_pagingState.value != LOADING) {
            _isLastItemReached.value = true
        }
    }

    override fun reset() {
        nextPage = 0
        _pagingState.value = FIRST_PAGE_NOT_LOADED_YET
    }

    override fun collectPagingItems(
        coroutineScope: CoroutineScope,
        queryParams: Map<String, Any>?,
        loadingResultHandler: (Flow<List<T>>) -> Unit
    ) {
        coroutineScope.launch {
            // combine re-runs this block on every change of either flow. A new load flow can
            // therefore reach the handler more than once, e.g. first on start and again after
            // reset.
            isLastItemReached.combine(pagingState) { isLastItemReached, pagingState ->
                if (isLastItemReached && pagingState == IDLE ||
                    pagingState == FIRST_PAGE_NOT_LOADED_YET
                )
                    loadingResultHandler(load(queryParams))
            }.collect()
        }
    }

    private suspend fun load(queryParams: Map<String, Any>?): Flow<List<T>> {

        val pageResult = pagingSource.load(PagingParams(nextPage, queryParams))
            .onStart {
                // onStart runs when the returned flow is collected, not when load is called, so
                // this check and the LOADING state apply at collection time.
                if (pagingState.value == LAST_PAGE_REACHED) {
                    throw PagingException("There are no more items! Subscribe to PagingState and if you are in 'LAST_PAGE_REACHED' state than do not call load function again!")
                }
                _pagingState.value = LOADING
            }
            .onEach { pageResult ->
                with(pageResult) {
                    // Example: totalCount 25 and pageSize 10. With pageNumber 1, 25 - 2*10 = 5, so
                    // nextPage rises by one and the state becomes IDLE. With pageNumber 2, 25 - 30
                    // = -5, so nextPage becomes -1 and the state becomes LAST_PAGE_REACHED.
                    nextPage = nextPageIndex(totalCount, pageNumber + 1, pageSize)
                    _pagingState.value = if (nextPage == -1) LAST_PAGE_REACHED else IDLE
                    _isLastItemReached.value = false
                }
            }

        return MappedPagingFlow(pageResult)
    }

    private fun nextPageIndex(totalCount: Int, pageNumber: Int, pageSize: Int): Int {
        val remainingItemsCount = totalCount - pageNumber * pageSize
        // The next index comes from the pager's own counter, not from the page number that the
        // source reports.
        return if (remainingItemsCount > 0) nextPage.inc() else PAGE_INDEX_FOR_LAST_PAGE
    }

    companion object {

        /**
         * Page index value used when the last page is reached.
         */
        const val PAGE_INDEX_FOR_LAST_PAGE = -1
    }
}
