/*
 * A factory that builds a new WelcomeViewModelImpl on every get().
 */
package onboarding.welcome

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the welcome view model; the language code goes in as its provider, read when needed.
 */
class WelcomeViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val analyticsProvider: Provider<Analytics>,
    private val currentLanguageCodeProvider: Provider<String>,
) : Factory<WelcomeViewModelImpl> {
    /**
     * The first three providers are read now. The language code provider itself is passed on, so
     * the view model sees the code that is current when it reads it, not the code at construction.
     */
    override fun get(): WelcomeViewModelImpl = WelcomeViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        analyticsProvider.get(),
        currentLanguageCodeProvider,
    )
}
