/*
 * Picks one of three looks for the welcome screen.
 */
package onboarding.welcome

/**
 * How the welcome screen looks: the default one, the alternative one for languages other than
 * Hungarian and English, or a variant for an institutional login.
 */
sealed class WelcomeAppearance {
    data object Default : WelcomeAppearance()

    data object Alternative : WelcomeAppearance()

    /**
     * Carries which institutional login's welcome variant to show.
     */
    data class Variant(val variant: WelcomeVariant) : WelcomeAppearance()
}
