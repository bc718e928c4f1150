/*
 * Lists the two one-shot actions that the DKT offboarding view model sends and its observer acts
 * on.
 */
package cyrodex

/**
 * What the DKT offboarding screen asks of its host: going on with the app, or, once the user has
 * logged out, leaving for the start.
 */
sealed class CyroDexAction {
    data object Proceed : CyroDexAction()

    data object HideHelp : CyroDexAction()
}
