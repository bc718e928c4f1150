/*
 * A Dagger factory for the promotion code screen's view model.
 */
package promotion

import app.crashlytics.Crashlytics
import app.promotion.PromotionCodeViewModelImpl
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the promotion code screen's view model.
 */
class PromotionCodeViewModelImplProvider(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<PromotionCodeViewModelImpl> {
    /**
     * Each call builds a new view model and reads both providers again, so it gets whatever
     * instances the providers give at that time.
     */
    override fun get(): PromotionCodeViewModelImpl =
        PromotionCodeViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
