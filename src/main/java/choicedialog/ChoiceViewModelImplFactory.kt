/*
 * Supplies the choice dialog's view model to dependency injection, with one provider for each
 * constructor parameter.
 */
package choicedialog

import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.user.repository.UserRepository
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider
import usersettings.UserSettingsRepository

/**
 * Builds the choice dialog's view model: the lesson timer it pauses for a timed lesson, and the
 * package of the speech recognizer service the missing-service choices point to.
 */
class ChoiceViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val lessonTimerProvider: Provider<ScreenStateHolder>,
    private val srServicePackageNameProvider: Provider<String>,
) : Factory<ChoiceViewModelImpl> {
    /**
     * Every call builds a new view model and reads each provider again. The arguments are
     * positional, so their order must follow ChoiceViewModelImpl's constructor.
     */
    override fun get(): ChoiceViewModelImpl = ChoiceViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(),
        lessonTimerProvider.get(),
        srServicePackageNameProvider.get(),
    )
}
