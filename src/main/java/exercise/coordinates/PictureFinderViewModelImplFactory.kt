/*
 * Wires a PictureFinderViewModel from four providers for Dagger, asking each provider again on
 * every get.
 */
package exercise.coordinates

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import repository.ExerciseRepository

/**
 * Builds a new picture finder view model on every get.
 */
class PictureFinderViewModelImplFactory(
    private val crashlyticsProvider: Provider<out Crashlytics>,
    private val userRepositoryProvider: Provider<out UserRepository>,
    private val exerciseRepositoryProvider: Provider<out ExerciseRepository>,
    private val coroutineContextProvider: Provider<out CoroutineContext>,
) : Factory<PictureFinderViewModel> {
    /**
     * Nothing is cached here, so two gets give two view models; whether their dependencies are
     * shared depends on the providers.
     */
    override fun get(): PictureFinderViewModel = PictureFinderViewModel(
        crashlyticsProvider.get(), userRepositoryProvider.get(), exerciseRepositoryProvider.get(), coroutineContextProvider.get(),
    )
}
