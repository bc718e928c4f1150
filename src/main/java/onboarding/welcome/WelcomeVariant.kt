/*
 * Keys the institutional welcome screens, one per login type.
 */
package onboarding.welcome

/**
 * The institutional logins that have a welcome screen of their own.
 */
enum class WelcomeVariant {
    DKT,
    PUBLIC_ADMINISTRATION,
}
