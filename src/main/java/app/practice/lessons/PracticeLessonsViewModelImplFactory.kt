/*
 * Implements a dagger Factory and caches nothing, so every call gives a new view model. Whether
 * the six dependencies are shared between view models depends only on what each provider returns.
 */
package app.practice.lessons

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.user.repository.UserRepository
import content.ContentRepository
import dagger.internal.Factory
import dagger.internal.Provider
import events.EventBus

/**
 * Builds a practice lessons page's view model from the app-wide providers, reading each on every
 * get().
 */
class PracticeLessonsViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val dateTimeProvider: Provider<DateTimeProvider>,
    private val contentRepositoryProvider: Provider<ContentRepository>,
    private val eventBusProvider: Provider<EventBus>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<PracticeLessonsViewModel> {
    /**
     * The arguments are positional and must follow the constructor's parameter order. Here all six
     * types differ, so a mismatch would fail to compile rather than swap two values.
     */
    override fun get(): PracticeLessonsViewModel = PracticeLessonsViewModel(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        dateTimeProvider.get(),
        contentRepositoryProvider.get(),
        eventBusProvider.get(),
        analyticsProvider.get(),
    )
}
