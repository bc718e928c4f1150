/*
 * Four drawing styles, one for each kind of row, including lesson menu and FAQ rows.
 */
package app.settings.items

/**
 * How a settings row is drawn. DESTRUCTIVE rows show their title in the error colour.
 */
enum class SettingStyle {
    SETTING,
    LESSON_MENU,
    FAQ,
    DESTRUCTIVE
}
