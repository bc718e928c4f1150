/*
 * Loads one page of expressions for the current screen type and appends it to the list. While more
 * pages remain, it advances the page counter.
 */
package expressionlist

import androidx.lifecycle.viewModelScope
import app.classroom.paging.PagingState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal suspend fun ExpressionListViewModelImpl.loadExpressions() {
    // Each value is read once as a snapshot, and the type read waits until the screen type is
    // non-null.
    val expressionListType = screenType.filterNotNull().first()
    val page = page.first()
    val loadedExpressions = expressions.first()

    expressionRepository
        .fetch(expressionListType, page)
        .onStart {
            // Only a load that starts with an empty list sends Close and sets reloading.
            if (loadedExpressions.isEmpty()) {
                actions.send(ExpressionListAction.Close)
                reloading.value = true
            }
        }
        .processErrors {
            // A retry starts a fresh load in viewModelScope, which reads the page and list again.
            retryOn("getExpressions") {
                viewModelScope.launch {
                    loadExpressions()
                }
            }
        }.collectLatest { (items, category, hasNextPage, lessonAvailabilityStatus) ->
            actions.send(ExpressionListAction.HideHelp)
            // New items go after existing ones, so each fetched page is appended.
            expressions.value = expressions.value + items
            expressionCategory.value = category
            this.lessonAvailabilityStatus.value = lessonAvailabilityStatus
            if (hasNextPage) {
                pagingState.value = PagingState.IDLE
                // The next page comes from the snapshot, so loading page 2 sets 3. On the last
                // page the counter stays as it is.
                this.page.value = page + 1
            }else {
                pagingState.value = PagingState.LAST_PAGE_REACHED
            }
            reloading.value = false
        }
}
