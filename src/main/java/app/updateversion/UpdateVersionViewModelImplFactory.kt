/*
 * Dagger factory wiring crash reporting and the user repository into the update screen's view
 * model.
 */
package app.updateversion

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the update screen's view model on every get().
 */
class UpdateVersionViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<UpdateVersionViewModelImpl> {
    /**
     * No caching: every get() asks both providers and returns a new instance.
     */
    override fun get() = UpdateVersionViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
