/*
 * One loaded page's items, plus the counts the pager uses to find the next page.
 */
package app.classroom.paging

interface PageResult<T> {
    val totalCount: Int
    val pageSize: Int
    val pageNumber: Int
    val items: List<T>
}
