/*
 * Lists the navigation outcomes of the welcome screen's buttons.
 */
package onboarding.welcome

/**
 * What a tap on the welcome screen leads to.
 */
sealed class WelcomeAction {
    /** The login-method sheet. */
    data object LoginOptions : WelcomeAction()

    /** The institutional (KRÉTA) login. */
    data object Kreta : WelcomeAction()

    /**
     * The public-administration login.
     */
    data object PublicAdministration : WelcomeAction()

    /**
     * The DKT login.
     */
    data object Dkt : WelcomeAction()

    /** Start learning: the trial. */
    data object Continue : WelcomeAction()
}
