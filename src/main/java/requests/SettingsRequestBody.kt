package requests

/**
 * The settings to change, by their shared key.
 */
data class SettingsRequestBody(
    val settings: Map<String, Boolean>,
)
