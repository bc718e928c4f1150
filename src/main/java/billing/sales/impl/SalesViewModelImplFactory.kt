/*
 * Dagger factory for the sales view model: each get() reads every provider afresh and passes the
 * values to a new SalesViewModelImpl, so no instance is shared between calls.
 */
package billing.sales.impl

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.subscription.SubscriptionRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import notification.NotificationRepository
import product.ProductRepository

/**
 * Builds the sales view model on every get(), from the providers' current values.
 */
class SalesViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val productRepositoryProvider: Provider<ProductRepository>,
    private val subscriptionRepositoryProvider: Provider<SubscriptionRepository>,
    private val notificationRepositoryProvider: Provider<NotificationRepository>,
    private val coroutineScopeProvider: Provider<CoroutineScope>,
    private val termsUrlProvider: Provider<String>,
    private val ppUrlProvider: Provider<String>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<SalesViewModelImpl> {
    /**
     * Arguments are positional and must follow the constructor's parameter order; termsUrlProvider
     * and ppUrlProvider both yield Strings, so swapping them would still compile.
     */
    override fun get(): SalesViewModelImpl = SalesViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), productRepositoryProvider.get(),
        subscriptionRepositoryProvider.get(), notificationRepositoryProvider.get(), coroutineScopeProvider.get(),
        termsUrlProvider.get(), ppUrlProvider.get(), analyticsProvider.get()
    )
}
