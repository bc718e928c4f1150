/*
 * KeyboardStateObserver sends OPEN while the IME inset is visible and CLOSED otherwise.
 */
package keyboard

/**
 * Whether the soft keyboard is shown, as the keyboard manager reports it.
 */
enum class KeyboardState {
    OPEN,
    CLOSED
}
