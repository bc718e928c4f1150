/*
 * Dagger-style factory for LessonSharedViewModelImpl, with one provider per constructor argument.
 * The two String providers feed the correct-answer and incorrect-answer sound URIs. They must stay
 * in that order, because both have the same type and a swap would still compile.
 */
package app.lesson3

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.lesson.LessonRepository
import app.playback.factories.AudioPlayer
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import usersettings.UserSettingsRepository

/**
 * Builds the shared lesson view model on every get(), asking each provider again.
 */
class LessonSharedViewModelFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val lessonRepositoryProvider: Provider<LessonRepository>,
    private val audioPlayerProvider: Provider<AudioPlayer>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val correctSoundUriProvider: Provider<String>,
    private val incorrectSoundUriProvider: Provider<String>,
    private val lessonTimerProvider: Provider<ScreenStateHolder>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<LessonSharedViewModelImpl> {
    /**
     * Every call builds a new view model with its arguments in constructor order. The factory
     * itself keeps no instance, so nothing here makes screens share one.
     */
    override fun get(): LessonSharedViewModelImpl = LessonSharedViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), lessonRepositoryProvider.get(), audioPlayerProvider.get(),
        userSettingsRepositoryProvider.get(), appSettingsRepositoryProvider.get(), correctSoundUriProvider.get(),
        incorrectSoundUriProvider.get(), lessonTimerProvider.get(), analyticsProvider.get(),
    )
}
