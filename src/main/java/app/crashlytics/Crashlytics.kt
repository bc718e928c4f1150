/*
 * Abstraction for reporting a caught throwable to a crash-reporting backend.
 */
package app.crashlytics

interface Crashlytics {

    fun recordException(throwable: Throwable)

}
