/*
 * Dagger factory that builds a new ClassroomMenuViewModel on each get() from freshly resolved
 * crashlytics and user repository.
 */
package menu

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the class menu's view model.
 */
class ClassroomMenuViewModelImplProvider(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<ClassroomMenuViewModel> {
    override fun get(): ClassroomMenuViewModel = ClassroomMenuViewModel(crashlyticsProvider.get(), userRepositoryProvider.get())
}
