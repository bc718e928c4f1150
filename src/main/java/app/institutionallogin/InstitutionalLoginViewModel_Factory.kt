/*
 * Dagger-style factory for InstitutionalLoginViewModelImpl. It keeps one provider per constructor
 * dependency, and on get() asks each provider for a value and passes the values on in declared
 * order.
 */
package app.institutionallogin

import app.crashlytics.Crashlytics
import app.device.DeviceRepository
import app.settings.AppSettingsRepository
import app.subscription.SubscriptionRepository
import app.user.repository.UserRepository
import com.belriria.student.app.learning.timer.Ticker
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider
import login.AuthenticatorFacade

/**
 * Builds the institutional login screen's view model.
 */
class InstitutionalLoginViewModel_Factory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val subscriptionRepositoryProvider: Provider<SubscriptionRepository>,
    private val tickerProvider: Provider<Ticker>,
    private val authenticatorProvider: Provider<AuthenticatorFacade>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val deviceRepositoryProvider: Provider<DeviceRepository>,
) : Factory<InstitutionalLoginViewModelImpl> {
    /**
     * Each call asks every provider again and returns a new view model, because the factory stores
     * no instance. The arguments must follow the constructor's parameter order.
     */
    override fun get(): InstitutionalLoginViewModelImpl = InstitutionalLoginViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), subscriptionRepositoryProvider.get(), tickerProvider.get(),
        authenticatorProvider.get(), appSettingsRepositoryProvider.get(), deviceRepositoryProvider.get()
    )
}
