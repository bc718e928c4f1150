/*
 * Uses javax.inject providers with out-projected types, so a provider of any subtype of each
 * dependency is accepted. Each get() resolves all eleven providers and passes them by position to
 * a new PronunciationViewModelImpl.
 */
package app.pronunciation

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.permission.PermissionRequester
import app.playback.factories.AudioPlaybackController
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import feature.expression.viewmodel.ExpressionViewModel
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import repository.ExerciseRepository
import speech.adapter.RecognitionController

/**
 * Builds a new pronunciation view model on every get.
 */
class PronunciationViewModelImplFactory(
    private val crashlyticsProvider: Provider<out Crashlytics>,
    private val userRepositoryProvider: Provider<out UserRepository>,
    private val exerciseRepositoryProvider: Provider<out ExerciseRepository>,
    private val coroutineContextProvider: Provider<out CoroutineContext>,
    private val audioPlayerViewModelProvider: Provider<out AudioPlayerViewModel>,
    private val expressionViewModelProvider: Provider<out ExpressionViewModel>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val speechRecognizerAdapterProvider: Provider<out RecognitionController>,
    private val permissionRequesterProvider: Provider<out PermissionRequester>,
    private val slowAudioPlaybackStrategyProvider: Provider<out AudioPlaybackController>,
    private val analyticsProvider: Provider<out Analytics>,
) : Factory<PronunciationViewModelImpl> {
    /**
     * The argument order follows the constructor. It runs from the base dependencies through
     * exercise data and the coroutine context, then the audio player and expression view models
     * and the settings. Speech recognition, permissions, the slow playback controller and
     * analytics come last. The slow playback path uses whichever AudioPlaybackController is bound
     * to slowAudioPlaybackStrategyProvider.
     */
    override fun get(): PronunciationViewModelImpl = PronunciationViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), exerciseRepositoryProvider.get(),
        coroutineContextProvider.get(), audioPlayerViewModelProvider.get(), expressionViewModelProvider.get(),
        appSettingsRepositoryProvider.get(), speechRecognizerAdapterProvider.get(), permissionRequesterProvider.get(),
        slowAudioPlaybackStrategyProvider.get(), analyticsProvider.get(),
    )
}
