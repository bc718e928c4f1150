package app.user.repository

/**
 * The names of the user's account events.
 *
 * @property eventName the name the event is sent under
 */
enum class AnalyticsUser(val eventName: String) {
    /** A login to an existing account. */
    LOGIN("login"),
    /** A login that created the account. */
    SIGN_UP("sign_up"),
}
