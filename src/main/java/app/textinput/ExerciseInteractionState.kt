/*
 * Three steps from full access to none, used to limit the exercise input.
 */
package app.textinput

/**
 * How far the user may use the input: everything, typing only (no recording, no sending), or
 * nothing at all.
 */
enum class ExerciseInteractionState {
    ENABLED,
    TYPING_ONLY,
    DISABLED
}
