/*
 * Supplies a fresh lesson content view model on each get(), passing the four dependencies by
 * position in the constructor's order. The YouTube controller provider is declared with out, so it
 * may hand back any subtype of the controller.
 */
package lessoncontent

import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayerViewModel
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import videoplayer.YouTubePlayerController

/**
 * Builds the lesson content's view model on every get(), asking each provider again.
 */
class LessonContentViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val youTubePlayerControllerProvider: Provider<out YouTubePlayerController>,
    private val audioPlayerViewModelProvider: Provider<AudioPlayerViewModel>,
) : Factory<LessonContentViewModelImpl> {
    override fun get(): LessonContentViewModelImpl = LessonContentViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), youTubePlayerControllerProvider.get(), audioPlayerViewModelProvider.get(),
    )
}
