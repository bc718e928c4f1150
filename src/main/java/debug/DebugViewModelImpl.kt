/*
 * Adds nothing to BaseViewModel; both dependencies go straight to the base constructor.
 */
package debug

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel

class DebugViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), DebugViewModel
