package app.user.repository

/**
 * Settings the server sends for the whole app; a null value means the server did not send it.
 */
data class AppSettings(
    val dualKnowledgeTracingApiEnabled: Boolean?,
    val dualKnowledgeTracingLoginEnabled: Boolean?,
    val emailVerificationTimeoutSecs: Int?,
    val appSupportsCancelSubscription: Boolean? = null,
    /** Whether the user has a DKT account. */
    val isUserRegisteredAtDkt: Boolean? = null,
    /** The seconds left of the user's subscription; for a DKT user, -1 when the school pays. */
    val activeSubSecondsRemaining: Long? = null,
)
