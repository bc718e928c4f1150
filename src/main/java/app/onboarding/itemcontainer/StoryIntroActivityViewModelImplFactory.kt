/*
 * Turns two providers into a view model on demand, reading both afresh on each request.
 */
package app.onboarding.itemcontainer

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import onboarding.StoryIntroActivityViewModelImpl

/**
 * Builds the view model the onboarding item container shares with the screens it hosts.
 */
class StoryIntroActivityViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<StoryIntroActivityViewModelImpl> {
    /**
     * Returns a new instance on every call; the providers are read only here, not at construction.
     */
    override fun get(): StoryIntroActivityViewModelImpl =
        StoryIntroActivityViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
