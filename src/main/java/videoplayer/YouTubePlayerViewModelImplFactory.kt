/*
 * Builds a new YouTubePlayerViewModel on each get(), reading a Crashlytics and a UserRepository
 * from their providers at that moment, so callers never share an instance.
 */
package videoplayer

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the YouTube player's view model on every get().
 */
class YouTubePlayerViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<YouTubePlayerViewModel> {
    override fun get(): YouTubePlayerViewModel = YouTubePlayerViewModel(crashlyticsProvider.get(), userRepositoryProvider.get())
}
