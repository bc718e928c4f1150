package app.lesson3

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel

/**
 * The lesson screens' shared view model, one per lesson activity: the type under which the
 * activity and its screens look it up, so they all get the same instance.
 */
abstract class LessonSharedViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), LessonView
