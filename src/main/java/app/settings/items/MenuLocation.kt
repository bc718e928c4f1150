/*
 * With only two constants, a per-location description needs just two branches.
 */
package app.settings.items

/**
 * Where a settings row is shown; some rows word their description differently per place.
 */
enum class MenuLocation {
    LESSON_MENU,
    SETTINGS
}
