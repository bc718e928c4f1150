package app.di.factories

/**
 * Has no members; it only types the module argument of the onboarding item factories.
 */
class OnboardingItemModule {
}
