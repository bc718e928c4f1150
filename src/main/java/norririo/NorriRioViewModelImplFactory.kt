/*
 * A Dagger-style factory that creates a new NorriRioViewModel on every get(), taking one value
 * from each of its three providers.
 */
package norririo

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import events.EventBus

/**
 * Builds the discount success screen's view model on every get().
 */
class NorriRioViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val eventBusProvider: Provider<EventBus>,
) : Factory<NorriRioViewModel> {
    /**
     * The providers are read in constructor order: crashlytics, then the user repository, then the
     * event bus.
     */
    override fun get(): NorriRioViewModel = NorriRioViewModel(crashlyticsProvider.get(), userRepositoryProvider.get(), eventBusProvider.get())
}
