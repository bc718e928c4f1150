/*
 * Creates a new PracticeViewModelImpl on every get() call; any sharing of dependencies comes from
 * the providers.
 */
package app.practice.navigation

import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the practice tab's view model from the app-wide providers, reading each on every get().
 */
class PracticeViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val learningTimerProvider: Provider<ScreenStateHolder>,
) : Factory<PracticeViewModelImpl> {
    /**
     * The ScreenStateHolder from learningTimerProvider goes in third, after Crashlytics and the
     * user repository.
     */
    override fun get(): PracticeViewModelImpl = PracticeViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        learningTimerProvider.get(),
    )
}
