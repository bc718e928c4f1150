/*
 * Passes Crashlytics and UserRepository values from its providers to the blocker view model's
 * constructor, asking them anew on each call.
 */
package fullscreenblocker

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Provider

/**
 * A new blocker view model on every get.
 */
class FullScreenBlockerViewModelProvider(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Provider<FullScreenBlockerViewModel> {
    override fun get() = FullScreenBlockerViewModel(crashlyticsProvider.get(), userRepositoryProvider.get())
}
