/*
 * Constructs the view model from five providers, passed in the order of its constructor's
 * parameters.
 */
package branoLor

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import events.EventBus
import notification.PushNotificationManager

/**
 * Builds the pro welcome's view model on every get(), from the providers' current values.
 */
class BranoLorViewModel_Factory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val osVersionProvider: Provider<Int>,
    private val eventBusProvider: Provider<EventBus>,
    private val notificationManagerProvider: Provider<PushNotificationManager>,
) : Factory<BranoLorViewModelImpl> {
    /**
     * No instance is kept: every call asks each provider again and returns a new view model, so
     * two calls never share one.
     */
    override fun get(): BranoLorViewModelImpl = BranoLorViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), osVersionProvider.get(), eventBusProvider.get(),
        notificationManagerProvider.get()
    )
}
