/*
 * A Dagger factory that builds a new in-app message view model on each get(). It asks its five
 * providers once each, including the provider of the coroutine scope the view model is given.
 */
package app.inappmessage

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import events.EventBus
import kotlinx.coroutines.CoroutineScope
import notification.NotificationRepository

/**
 * Builds the in-app message's view model on every get().
 */
class InAppMessageViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val coroutineScopeProvider: Provider<CoroutineScope>,
    private val notificationRepositoryProvider: Provider<NotificationRepository>,
    private val eventBusProvider: Provider<EventBus>,
) : Factory<InAppMessageViewModelImpl> {
    /**
     * No return type is written; Kotlin infers it as InAppMessageViewModelImpl, which matches the
     * Factory's type argument.
     */
    override fun get() = InAppMessageViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), coroutineScopeProvider.get(),
        notificationRepositoryProvider.get(), eventBusProvider.get()
    )
}
