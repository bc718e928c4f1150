/*
 * Two Dagger factories that each build a new flash card view model on every get(). Each get() asks
 * every one of its providers once, in constructor order, and passes the results straight into the
 * constructor. Nothing is cached here, so two calls give two view models. Whether the dependencies
 * inside them are shared depends only on what each provider returns.
 */
package app.flashcard

import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlaybackController
import app.playback.factories.AudioPlayer
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider
import feature.expression.viewmodel.ExpressionViewModel
import usersettings.UserSettingsRepository

/**
 * Builds the flash card's view model on every get(), asking each provider again.
 */
class FlashCardViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val audioPlayerViewModelProvider: Provider<AudioPlayerViewModel>,
    private val expressionViewModelProvider: Provider<ExpressionViewModel>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val slowAudioPlaybackStrategyProvider: Provider<AudioPlaybackController>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val audioPlayerProvider: Provider<AudioPlayer>,
) : Factory<FlashCardViewModelImpl> {
    /**
     * The arguments are positional, so the eight values must stay in the view model's parameter
     * order. The controller from slowAudioPlaybackStrategyProvider goes in sixth, after the app
     * settings.
     */
    override fun get(): FlashCardViewModelImpl = FlashCardViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), audioPlayerViewModelProvider.get(), expressionViewModelProvider.get(),
        appSettingsRepositoryProvider.get(), slowAudioPlaybackStrategyProvider.get(), userSettingsRepositoryProvider.get(), audioPlayerProvider.get(),
    )
}

/**
 * Builds the flash cards pager's view model on every get().
 */
class FlashCardsPagerViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val audioPlayerProvider: Provider<AudioPlayer>,
) : Factory<FlashCardsPagerViewModelImpl> {
    /**
     * The pager needs only error reporting, the user repository and an audio player, each asked
     * for again on every call.
     */
    override fun get(): FlashCardsPagerViewModelImpl =
        FlashCardsPagerViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), audioPlayerProvider.get())
}
