package app.user.repository

/**
 * Settings the server sends for the whole app; a null value means the server did not send it.
 */
data class AppSettings(
    val dualKnowledgeTracingApiEnabled: Boolean?,
    val dualKnowledgeTracingLoginEnabled: Boolean?,
    val emailVerificationTimeoutSecs: Int?,
)
