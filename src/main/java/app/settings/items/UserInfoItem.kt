package app.settings.items

/**
 * Footer of the settings list: the user's invitation code (shown as the user id), pro status, app
 * version and build, the support e-mail address, and the hour the list was built.
 */
data class UserInfoItem(
    val userId: String,
    val proStatus: String?,
    val appVersion: String,
    val releaseDate: String,
    val email: String,
    val hour: Int
) : MenuItem2
