/*
 * Creates a new ConversationSpeedViewModelImpl each time get() is called, pulling its six
 * dependencies from the providers only at that moment. Their creation is therefore put off until a
 * view model is needed.
 */
package conversation.speed

import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayer
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import resources.ResourceProvider
import tts.TextToSpeechAdapter

/**
 * Builds the conversation speed's view model on every get(), asking each provider again.
 */
class ConversationSpeedViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val textToSpeechAdapterProvider: Provider<TextToSpeechAdapter>,
    private val audioPlayerProvider: Provider<AudioPlayer>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<ConversationSpeedViewModelImpl> {
    /**
     * The arguments go in the constructor's order. The out projection lets
     * appSettingsRepositoryProvider supply any AppSettingsRepository subtype.
     */
    override fun get(): ConversationSpeedViewModelImpl = ConversationSpeedViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), appSettingsRepositoryProvider.get(),
        textToSpeechAdapterProvider.get(), audioPlayerProvider.get(), resourceProvider.get(),
    )
}
