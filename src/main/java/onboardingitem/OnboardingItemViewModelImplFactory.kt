/*
 * A factory that creates a new OnboardingItemViewModelImpl on each get(), drawing every dependency
 * from its provider.
 */
package onboardingitem

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider
import resources.ResourceProvider

/**
 * Builds the onboarding item view model; the current language code goes in as its provider, read
 * when the target languages are listed.
 */
class OnboardingItemViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val analyticsProvider: Provider<Analytics>,
    private val currentLanguageCodeProvider: Provider<String>,
) : Factory<OnboardingItemViewModelImpl> {
    /**
     * The arguments go in a different order from the fields: analytics first, then crashlytics,
     * settings, the user repository and resources. The language code provider is passed unread, so
     * its value is fetched when the view model asks. The settings provider accepts any subtype of
     * AppSettingsRepository.
     */
    override fun get(): OnboardingItemViewModelImpl = OnboardingItemViewModelImpl(
        analyticsProvider.get(),
        crashlyticsProvider.get(),
        appSettingsRepositoryProvider.get(),
        userRepositoryProvider.get(),
        resourceProvider.get(),
        currentLanguageCodeProvider,
    )
}
