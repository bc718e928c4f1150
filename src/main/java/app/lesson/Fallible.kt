/*
 * Result wrapper for repository requests. Failure is a Fallible<Nothing>, so a single Failure type
 * fits a Fallible of any value type.
 */
package app.lesson

/**
 * The outcome of a request that can fail: the value on success, or the error that stopped it.
 */
sealed class Fallible<out T> {
    data class Success<out T>(val value: T) : Fallible<T>()

    data class Failure(val error: Throwable) : Fallible<Nothing>()

    companion object {
        fun <T> success(value: T): Fallible<T> = Success(value)
    }
}
