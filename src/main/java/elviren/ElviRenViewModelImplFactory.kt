/*
 * Takes javax.inject providers with out projections, so providers of subtypes fit. The view model
 * also gets a coroutine context and a YouTubePlayerController from them.
 */
package elviren

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import repository.ExerciseRepository
import videoplayer.YouTubePlayerController

/**
 * Builds a new YouTube chooser view model on every get.
 */
class ElviRenViewModelImplFactory(
    private val crashlyticsProvider: Provider<out Crashlytics>,
    private val userRepositoryProvider: Provider<out UserRepository>,
    private val exerciseRepositoryProvider: Provider<out ExerciseRepository>,
    private val coroutineContextProvider: Provider<out CoroutineContext>,
    private val youTubePlayerControllerProvider: Provider<out YouTubePlayerController>,
) : Factory<ElviRenViewModelImpl> {
    /**
     * Each call reads every provider anew and returns a distinct view model.
     */
    override fun get(): ElviRenViewModelImpl = ElviRenViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), exerciseRepositoryProvider.get(),
        coroutineContextProvider.get(), youTubePlayerControllerProvider.get(),
    )
}
