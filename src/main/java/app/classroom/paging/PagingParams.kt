/*
 * Carries the page index to load and the optional query filters to a paging source.
 */
package app.classroom.paging

data class PagingParams(
    val requiredPage: Int,
    val queryParams: Map<String, Any>?,
)
