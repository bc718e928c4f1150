/*
 * Dagger factory for the info sheet's view model, visible only inside its module.
 */
package billing.info.ui

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the info sheet's view model.
 */
internal class InfoViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<InfoViewModelImpl> {
    /**
     * Asks both providers and returns a new view model on every call.
     */
    override fun get(): InfoViewModelImpl =
        InfoViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
