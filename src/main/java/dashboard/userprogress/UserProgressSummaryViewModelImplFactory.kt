/*
 * Dagger factory that supplies UserProgressSummaryViewModelImpl with Crashlytics and the
 * UserRepository.
 */
package dashboard.userprogress

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the user progress summary's view model on every get(), asking each provider again.
 */
class UserProgressSummaryViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<UserProgressSummaryViewModelImpl> {
    /**
     * Arguments follow the view model's constructor order, Crashlytics first and UserRepository
     * second; any scoping lies with the providers.
     */
    override fun get(): UserProgressSummaryViewModelImpl =
        UserProgressSummaryViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
