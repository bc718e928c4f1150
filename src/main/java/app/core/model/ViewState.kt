/*
 * Models a screen's load state; only Success overrides data, so Loading and Empty report null.
 */
package app.core.model

sealed class ViewState<out T> {

    class Loading<T> : ViewState<T>()

    class Empty<T> : ViewState<T>()

    data class Success<T>(
        override val data: T
    ) : ViewState<T>()

    open val data: T? = null

}
