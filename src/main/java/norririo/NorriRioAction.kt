package norririo

/**
 * One-shot actions of the discount success screen.
 */
sealed class NorriRioAction {
    /** The user goes on to the offer. */
    data object Continue : NorriRioAction()

    /** Sent once in the onboarding, where the screen ends the shop's part. */
    data object Finish : NorriRioAction()
}
