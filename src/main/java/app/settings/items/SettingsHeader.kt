package app.settings.items

/**
 * Section title in the settings list. dktMember is true for the headers of DKT-related sections.
 */
data class SettingsHeader(val titleRes: Int, val dktMember: Boolean) : MenuItem2
