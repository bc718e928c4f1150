/*
 * Dagger factory that makes a new CyroDexViewModelImpl on each get(), taking Crashlytics and
 * UserRepository from their providers.
 */
package cyrodex

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the DKT offboarding screen's view model.
 */
class CyroDexViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<CyroDexViewModelImpl> {
    /**
     * Arguments follow the constructor's order, and no instance is cached here.
     */
    override fun get(): CyroDexViewModelImpl = CyroDexViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
