/*
 * Actions the update-version view model sends to its screen.
 */
package app.updateversion

sealed class UpdateVersionAction {
    data object NavigateToPlayStorePage : UpdateVersionAction()
}
