/*
 * Creates a new PracticeExpressionsViewModelImpl on every get(), passing one value from each of
 * its eight providers.
 */
package practice

import analytics.Analytics
import app.core.model.Flavor
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.learning.timer.ScreenStateHolder
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import expression.repository.ExpressionRepository
import feature.practice.expressions.PracticeExpressionsViewModelImpl
import usersettings.UserSettingsRepository

/**
 * Builds the practice words page's view model from the app-wide providers, reading each on every
 * get().
 */
class PracticeExpressionsViewModelFactory_Factory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val dateTimeProvider: Provider<DateTimeProvider>,
    private val learningTimerProvider: Provider<ScreenStateHolder>,
    private val flavorProvider: Provider<Flavor>,
    private val expressionRepositoryProvider: Provider<ExpressionRepository>,
    private val userSettingsRepositoryProvider: Provider<out UserSettingsRepository>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<PracticeExpressionsViewModelImpl> {
    /**
     * The arguments follow the field order exactly. The providers are read on each call, so
     * whether instances are shared between view models depends on the providers' own scopes. The
     * settings provider accepts any subtype of UserSettingsRepository.
     */
    override fun get(): PracticeExpressionsViewModelImpl = PracticeExpressionsViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        dateTimeProvider.get(),
        learningTimerProvider.get(),
        flavorProvider.get(),
        expressionRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(),
        analyticsProvider.get(),
    )
}
