/*
 * Passes the five providers' values to DebugHomeViewModelImpl in its constructor's order, so a
 * change to either parameter list must be mirrored in the other.
 */
package debug.home

import app.core.model.Flavor
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import clipboard.ClipboardHelper
import config.RemoteConfigProvider
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the debug home's view model on every get().
 */
class DebugHomeViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val remoteConfigProvider: Provider<RemoteConfigProvider>,
    private val flavorProvider: Provider<Flavor>,
    private val clipboardHelperProvider: Provider<ClipboardHelper>,
) : Factory<DebugHomeViewModelImpl> {
    /**
     * Nothing is cached: two calls give two view models, each built from fresh provider reads.
     */
    override fun get() = DebugHomeViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), remoteConfigProvider.get(), flavorProvider.get(), clipboardHelperProvider.get()
    )
}
