package app.settings.items

/**
 * A row of a settings menu: a setting, a section header, a divider, the login methods or the user
 * info footer. The settings lists hold these and SettingsItemMapper picks each row's layout.
 */
interface MenuItem2
