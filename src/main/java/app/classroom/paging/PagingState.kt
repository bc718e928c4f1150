/*
 * Exactly one of four states holds at a time; LAST_PAGE_REACHED is the terminal one.
 */
package app.classroom.paging

/**
 * Where a pager stands: nothing loaded yet, waiting for the next load, loading a page, or done
 * because the last page has arrived and no further load may be asked for.
 */
enum class PagingState {
    FIRST_PAGE_NOT_LOADED_YET,
    IDLE,
    LOADING,
    LAST_PAGE_REACHED
}
