/*
 * The element at the end of each settings row; MENU instead marks a divider.
 */
package app.settings.items

/**
 * What sits at the end of a settings row: an arrow, a switch, a check mark or nothing. MENU marks
 * the divider rows placed between settings.
 */
enum class ActionType {
    ARROW,
    SWITCH,
    CHECK_MARK,
    NONE,
    MENU
}
