/*
 * Dagger factory for the login-method view model; each get() resolves crashlytics, the user
 * repository and analytics anew.
 */
package login

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the login-method sheet's view model; the language code goes in as its provider, read when
 * the buttons are listed.
 */
class ThirdPartyLoginViewModelImplProvider(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val analyticsProvider: Provider<Analytics>,
    private val currentLanguageCodeProvider: Provider<String>,
) : Factory<ThirdPartyLoginViewModelImpl> {
    /**
     * The language code provider itself is passed without calling get(), so the view model can
     * read the code when it needs it rather than receive a value fixed at creation.
     */
    override fun get(): ThirdPartyLoginViewModelImpl = ThirdPartyLoginViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        analyticsProvider.get(),
        currentLanguageCodeProvider,
    )
}
