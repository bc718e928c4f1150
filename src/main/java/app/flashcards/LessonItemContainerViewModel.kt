package app.flashcards

import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayerViewModel
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import usersettings.UserSettingsRepository

/**
 * The lesson item container's view model, one per container; its audio player is the delegated
 * [AudioPlayerViewModel].
 */
class LessonItemContainerViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    audioPlayerViewModel: AudioPlayerViewModel,
    val settingsRepository: UserSettingsRepository,
) : BaseViewModel(crashlytics, userRepository),
    LessonItemContainerViewModelContract,
    AudioPlayerViewModel by audioPlayerViewModel
