/*
 * A Dagger Factory that supplies RenleNexViewModelImpl with its four dependencies: crash
 * reporting, the user and expression repositories and the date-time source, passed in constructor
 * order.
 */
package renlenex

import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import expression.repository.ExpressionRepository

/**
 * Builds the transcript's view model on every get(), asking each provider again.
 */
class RenleNexViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val expressionRepositoryProvider: Provider<ExpressionRepository>,
    private val dateTimeProvider: Provider<DateTimeProvider>,
) : Factory<RenleNexViewModelImpl> {
    /**
     * Nothing is cached here, so whether two calls share a dependency depends only on what each
     * provider returns.
     */
    override fun get(): RenleNexViewModelImpl = RenleNexViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), expressionRepositoryProvider.get(), dateTimeProvider.get(),
    )
}
