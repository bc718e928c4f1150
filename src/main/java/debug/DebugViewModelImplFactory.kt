/*
 * Each get() asks both providers again and returns a distinct instance, so any sharing of the
 * dependencies comes from how the providers are scoped.
 */
package debug

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the debug screen's view model on every get().
 */
class DebugViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<DebugViewModelImpl> {
    override fun get() = DebugViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
