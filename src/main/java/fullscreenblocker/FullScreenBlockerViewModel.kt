package fullscreenblocker

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel

/**
 * The blocker's own view model: its screens keep their state in theirs.
 */
class FullScreenBlockerViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), FullScreenBlockerContract
