/*
 * Timer visibility in three states; UNINITIALIZED lets observers wait for a real answer.
 */
package app.learning.timer

/**
 * Whether a screen shows the learning timer; UNINITIALIZED until the user is known.
 */
enum class TimerVisibility {
    SHOW,
    HIDE,
    UNINITIALIZED,
}
