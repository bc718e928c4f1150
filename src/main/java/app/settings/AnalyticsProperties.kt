package app.settings

/**
 * Properties analytics reports with the user: whether this is the app's first start and whether
 * the user is in a trial period.
 */
data class AnalyticsProperties(
    val isFirstOpen: Boolean = true,
    val isInTrialPeriod: Boolean = false,
)
