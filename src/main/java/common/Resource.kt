/*
 * Wraps a value together with its loading state: Loading may carry old data or none, while Success
 * carries the delivered data.
 */
package common

/**
 * A value that is still loading or already there. Rows bound to a Resource stay hidden while it is
 * null and show data once it arrives.
 */
sealed class Resource<out T>(val data: T?) {
    class Loading<out T>(data: T? = null) : Resource<T>(data)
    class Success<out T>(data: T) : Resource<T>(data)
}
