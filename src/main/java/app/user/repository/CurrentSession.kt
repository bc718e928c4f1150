package app.user.repository

import kotlinx.datetime.LocalDate

/**
 * A snapshot of the session: the auth token, the selected language pair and the day it was taken.
 */
data class CurrentSession(
    val authToken: String?,
    val selectedPair: LanguagePair?,
    val sessionDate: LocalDate,
)
