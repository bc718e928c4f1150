/*
 * Three states: no spinner, or a spinner on exactly one of the two buttons.
 */
package choicedialog

/**
 * Which of the choice dialog's buttons shows a spinner. While it is not NOT_LOADING, button taps
 * are ignored.
 */
enum class ChoiceDialogLoadingState {
    NOT_LOADING,
    PRIMARY_BUTTON_LOADING,
    SECONDARY_BUTTON_LOADING,
}
