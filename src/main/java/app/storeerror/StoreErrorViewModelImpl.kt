/*
 * Holds the store error sheet's view model and its dagger Factory. The view model adds nothing to
 * BaseViewModel beyond the StoreErrorViewModel type.
 */
package app.storeerror

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import errorhandling.BaseViewModel

/**
 * The store error sheet's view model: the sheet only tells that the store cannot be reached.
 */
class StoreErrorViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), StoreErrorViewModel

/**
 * Builds the store error sheet's view model on every get().
 */
class StoreErrorViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<StoreErrorViewModelImpl> {
    /**
     * Reads both providers on each call and returns a new view model, never a cached one.
     */
    override fun get(): StoreErrorViewModelImpl = StoreErrorViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
