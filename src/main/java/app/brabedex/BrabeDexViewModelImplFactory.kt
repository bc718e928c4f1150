/*
 * Resolves the crash reporter, the user repository and the product repository from their providers
 * at each get() call rather than at construction, then passes them in that order to the view
 * model's constructor.
 */
package app.brabedex

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import product.ProductRepository

/**
 * Builds the price communication's view model on every get().
 */
class BrabeDexViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val productRepositoryProvider: Provider<ProductRepository>,
) : Factory<BrabeDexViewModelImpl> {
    override fun get(): BrabeDexViewModelImpl =
        BrabeDexViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), productRepositoryProvider.get())
}
