/*
 * One-shot navigation events the institutional user view model sends through its action channel.
 */
package app.auth

sealed class InstitutionalUserAction {
    data object RestartApplication : InstitutionalUserAction()
    data object ContinueB2cToDktLoginFlow : InstitutionalUserAction()
}
