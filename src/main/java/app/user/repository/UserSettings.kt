package app.user.repository

/**
 * The user's settings kept on the server; null pairs mean none were sent.
 */
data class UserSettings(
    val activeLanguagePairs: List<LanguagePair>?,
)
