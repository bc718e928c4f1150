package app.classroom.paging

import kotlinx.coroutines.flow.Flow

/**
 * This is a responsible for loading the items.
 *
 * @param T - The type of items to load.
 */
interface PagingSource<T> {

    /**
     * This will be called when items request for more is created.
     *
     * @return PageResult<T> - The Flow<PageResult<T>> - represents an asynchronous stream of data.
     */
    suspend fun load(params: PagingParams): Flow<PageResult<T>>
}
