/*
 * Selects which of the three onboarding flows the user follows.
 */
package onboarding

/**
 * Which onboarding the user goes through: the app's own (B2C), the DKT school login, or the
 * public-administration login.
 */
enum class OnboardingType {
    B2C,
    DKT,
    PUBLIC_ADMINISTRATION,
}
