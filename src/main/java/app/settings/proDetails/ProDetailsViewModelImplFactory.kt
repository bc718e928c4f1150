/*
 * A dagger Factory that builds ProDetailsViewModelImpl from Crashlytics, the user repository and
 * the product repository.
 */
package app.settings.proDetails

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import product.ProductRepository

/**
 * Builds the pro details screen's view model on every get().
 */
class ProDetailsViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val productRepositoryProvider: Provider<ProductRepository>,
) : Factory<ProDetailsViewModelImpl> {
    /**
     * Calls each provider again and returns a fresh instance; the return type is inferred from the
     * constructor.
     */
    override fun get() = ProDetailsViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), productRepositoryProvider.get())
}
