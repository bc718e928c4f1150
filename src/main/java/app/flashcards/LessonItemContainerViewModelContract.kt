package app.flashcards

import app.playback.factories.AudioPlayerViewModel
import errorhandling.ViewModelContract

/**
 * The lesson item container's own view model: the player of the audio its items and their
 * evaluation play.
 */
interface LessonItemContainerViewModelContract : ViewModelContract, AudioPlayerViewModel
