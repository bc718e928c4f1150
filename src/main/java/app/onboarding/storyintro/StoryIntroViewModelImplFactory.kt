/*
 * Creates a story intro view model from three providers each time one is asked for.
 */
package app.onboarding.storyintro

import app.crashlytics.Crashlytics
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the story intro view model.
 */
class StoryIntroViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
) : Factory<StoryIntroViewModelImpl> {
    /**
     * The settings provider is declared with out, so a provider of any AppSettingsRepository
     * subtype can be passed in.
     */
    override fun get(): StoryIntroViewModelImpl =
        StoryIntroViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), appSettingsRepositoryProvider.get())
}
