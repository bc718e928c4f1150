/*
 * Button states for the exercise input; ExerciseButtonStateMapping numbers each by ordinal, so a
 * new constant needs an entry there.
 */
package app.textinput

/**
 * What the input's action button offers. SR_IDLE and SR_STARTED show the record button (idle or
 * listening); the other four show the send button, as submit when speech recognition is off and as
 * send when it is on, each with a disabled variant for an empty field.
 */
enum class ExerciseButtonState {
    SR_IDLE,
    SR_STARTED,
    SUBMIT_DISABLED,
    SUBMIT,
    SEND_DISABLED,
    SEND
}
