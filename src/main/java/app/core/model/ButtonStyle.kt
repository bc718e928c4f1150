/*
 * Two styles; read by the loading button through its buttonStyle variable.
 */
package app.core.model

/**
 * The look of a loading button: the filled main action or the outlined secondary one.
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
}
