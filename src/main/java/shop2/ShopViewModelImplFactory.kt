/*
 * Dagger factory for ShopViewModelImpl; each get() makes a new view model and nothing is cached.
 */
package shop2

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import product.ProductRepository

/**
 * Builds the shop's view model on every get(), from the providers' current values.
 */
class ShopViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val productRepositoryProvider: Provider<ProductRepository>,
    private val analyticsProvider: Provider<Analytics>,
    private val termsUrlProvider: Provider<String>,
    private val ppUrlProvider: Provider<String>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
) : Factory<ShopViewModelImpl> {
    /**
     * Arguments are positional, in constructor order. termsUrlProvider and ppUrlProvider are both
     * Provider<String>, so swapping them still compiles but mixes up the two values.
     */
    override fun get(): ShopViewModelImpl = ShopViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), productRepositoryProvider.get(), analyticsProvider.get(),
        termsUrlProvider.get(), ppUrlProvider.get(), appSettingsRepositoryProvider.get()
    )
}
