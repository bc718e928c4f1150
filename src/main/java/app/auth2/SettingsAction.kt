package app.auth2

/**
 * One-shot UI commands from the settings view model; adding a subclass requires a new branch in
 * ActionCollector.
 */
sealed class SettingsAction {
    /**
     * Navigate to the DKT login
     */
    data class NavigateToDktLogin(val isPro: Boolean) : SettingsAction()

    /**
     * Login with Facebook.
     */
    data object LoginWithFacebook : SettingsAction()

    /**
     * Login with Google.
     */
    data object LoginWithGoogle : SettingsAction()

    /**
     * UI should restart the application
     */
    data object RestartApplication : SettingsAction()

    /**
     * UI should go back
     */
    data object Close : SettingsAction()
}
