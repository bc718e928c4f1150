/*
 * A Dagger factory that pulls each dependency from its provider when get() runs, so each new view
 * model receives whatever instances the providers return at that moment, passed in constructor
 * order.
 */
package analytics.leavereview

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the leave-review screen's view model on every get().
 */
class LeaveReviewViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<LeaveReviewViewModelImpl> {
    override fun get() = LeaveReviewViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), analyticsProvider.get())
}
