/*
 * Runs the wrapped callback if present; null does nothing.
 */
package learning.exercise.common

class OptionalCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
