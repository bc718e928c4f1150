/*
 * Supplies a new language chooser view model on each get(). Every provider is asked again, so each
 * instance gets whatever its providers hand out at that moment.
 */
package languages

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider
import resources.ResourceProvider

/**
 * Builds the language chooser's view model from the app-wide providers, reading each on every
 * get(); the language code is the device's current one.
 */
class LanguageChooserViewModelImplProvider(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val currentLanguageCodeProvider: Provider<String>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<LanguageChooserViewModelImpl> {
    /**
     * The arguments follow the view model's own parameter order, not the field order. The language
     * code goes in as the provider itself, so the view model reads the code when it asks, not a
     * value fixed here.
     */
    override fun get(): LanguageChooserViewModelImpl = LanguageChooserViewModelImpl(
        analyticsProvider.get(),
        crashlyticsProvider.get(),
        appSettingsRepositoryProvider.get(),
        userRepositoryProvider.get(),
        resourceProvider.get(),
        currentLanguageCodeProvider,
    )
}
