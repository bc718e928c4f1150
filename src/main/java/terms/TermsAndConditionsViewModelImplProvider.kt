/*
 * A factory that builds a new terms view model on every get, asking each of its seven providers
 * for a value at that moment.
 */
package terms

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.onboarding.terms.TermsAndConditionsViewModelImpl
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the terms view model; the four URLs (terms and privacy policy, for B2C and for public
 * administration) are read when it is built.
 */
class TermsAndConditionsViewModelImplProvider(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val termsAndConditionsUrlProvider: Provider<String>,
    private val privacyPolicyUrlProvider: Provider<String>,
    private val publicAdministrationTaCUrlProvider: Provider<String>,
    private val publicAdministrationPPUrlProvider: Provider<String>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<TermsAndConditionsViewModelImpl> {
    /**
     * The arguments follow the constructor's order. The four String providers differ only by
     * position, so swapping two of them would give the view model the wrong URLs without any
     * compile error.
     */
    override fun get(): TermsAndConditionsViewModelImpl = TermsAndConditionsViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        termsAndConditionsUrlProvider.get(),
        privacyPolicyUrlProvider.get(),
        publicAdministrationTaCUrlProvider.get(),
        publicAdministrationPPUrlProvider.get(),
        analyticsProvider.get(),
    )
}
