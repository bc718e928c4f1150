/*
 * Supplies a new learn view model on each get(). All twelve providers are asked again, so the view
 * model receives whatever instance each provider hands out at that time, shared or fresh as its
 * binding decides.
 */
package learn

import analytics.Analytics
import app.core.model.Flavor
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.learning.timer.ScreenStateHolder
import app.lesson.LessonRepository
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import content.ContentRepository
import dagger.internal.Factory
import dagger.internal.Provider
import engagement.UserEngagementController
import events.EventBus
import usersettings.UserSettingsRepository

/**
 * Builds the learn view model from the app-wide providers, reading each on every get().
 */
class LearnViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val contentRepositoryProvider: Provider<ContentRepository>,
    private val lessonRepositoryProvider: Provider<LessonRepository>,
    private val flavorProvider: Provider<Flavor>,
    private val dateTimeProvider: Provider<DateTimeProvider>,
    private val learningTimerProvider: Provider<ScreenStateHolder>,
    private val eventBusProvider: Provider<EventBus>,
    private val analyticsProvider: Provider<Analytics>,
    private val userEngagementControllerProvider: Provider<UserEngagementController>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
) : Factory<LearnViewModelImpl> {
    /**
     * The values are passed by position in the constructor's parameter order, which here matches
     * the field order. A new dependency needs a provider field and an argument in the same place.
     * The app settings provider is declared with out, so it may hand back any subtype of the
     * repository.
     */
    override fun get(): LearnViewModelImpl = LearnViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(),
        contentRepositoryProvider.get(),
        lessonRepositoryProvider.get(),
        flavorProvider.get(),
        dateTimeProvider.get(),
        learningTimerProvider.get(),
        eventBusProvider.get(),
        analyticsProvider.get(),
        userEngagementControllerProvider.get(),
        appSettingsRepositoryProvider.get(),
    )
}
