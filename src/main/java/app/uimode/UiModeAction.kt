/*
 * Commands the view model sends to its screen; Close is the only one.
 */
package app.uimode

sealed class UiModeAction {
    data object Close : UiModeAction()
}
