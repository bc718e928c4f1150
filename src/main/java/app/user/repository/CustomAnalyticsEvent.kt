package app.user.repository

/**
 * An analytics event named by the app, sent with its parameters as they are.
 */
data class CustomAnalyticsEvent(
    val name: AnalyticsUser,
    val param: Map<String, Any>,
)
