/*
 * A Dagger factory, generic over the image descriptor exercise type E, that builds a new view
 * model on each get(). Each call asks each of its eight providers once and passes the results
 * positionally. Every provider is declared with out-projection, so a provider of any subtype of
 * the needed dependency can be passed in. E is checked only at compile time: erasure makes the
 * view model the same class at runtime for every E.
 */
package app.imagedescriptor

import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlaybackController
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import dagger.internal.Factory
import feature.expression.viewmodel.ExpressionViewModel
import imagedescriptor.ImageDescriptorViewModelImpl
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import repository.ExerciseRepository

/**
 * Builds a new image descriptor view model for the exercise type E on every get.
 */
class ImageDescriptorViewModelImplFactory<E : ImageDescriptorExercise>(
    private val crashlyticsProvider: Provider<out Crashlytics>,
    private val userRepositoryProvider: Provider<out UserRepository>,
    private val exerciseRepositoryProvider: Provider<out ExerciseRepository>,
    private val coroutineContextProvider: Provider<out CoroutineContext>,
    private val audioPlayerViewModelProvider: Provider<out AudioPlayerViewModel>,
    private val expressionViewModelProvider: Provider<out ExpressionViewModel>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val slowAudioPlaybackStrategyProvider: Provider<out AudioPlaybackController>,
) : Factory<ImageDescriptorViewModelImpl<E>> {
    /**
     * Order matters: the coroutine context goes fourth, between the exercise repository and the
     * audio player view model, and the slow playback controller goes last.
     */
    override fun get(): ImageDescriptorViewModelImpl<E> = ImageDescriptorViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), exerciseRepositoryProvider.get(),
        coroutineContextProvider.get(), audioPlayerViewModelProvider.get(), expressionViewModelProvider.get(),
        appSettingsRepositoryProvider.get(), slowAudioPlaybackStrategyProvider.get(),
    )
}
