package app.settings.items

/**
 * A row with no content of its own; with ActionType.MENU it is the divider between two settings.
 */
data class MenuItem(val actionType: ActionType) : MenuItem2
