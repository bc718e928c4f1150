package app.settings.items

/**
 * True for the divider rows between settings, which do nothing when tapped.
 */
val MenuItem2.isDivider: Boolean
    get() = this is MenuItem && actionType == ActionType.MENU
