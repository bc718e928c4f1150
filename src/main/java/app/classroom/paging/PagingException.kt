package app.classroom.paging

/**
 * Thrown when loading is started again after the last page was reached.
 */
class PagingException(message: String) : Throwable(message)
