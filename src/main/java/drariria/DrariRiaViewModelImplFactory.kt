/*
 * Six providers feed the lesson menu's view model. The settings one is declared with out, so a
 * provider of any AppSettingsRepository subtype fits.
 */
package drariria

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import usersettings.UserSettingsRepository

/**
 * Builds the lesson menu's view model on every get(), asking each provider again.
 */
class DrariRiaViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val learningTimerProvider: Provider<ScreenStateHolder>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<DrariRiaViewModelImpl> {
    /**
     * Arguments follow the constructor's order. The ScreenStateHolder comes from
     * learningTimerProvider, so the field name and the type differ here.
     */
    override fun get(): DrariRiaViewModelImpl = DrariRiaViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), appSettingsRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(), learningTimerProvider.get(), analyticsProvider.get(),
    )
}
