/*
 * Dagger factory for the microphone permission view model, built from javax.inject providers
 * declared with out variance, so providers of subtypes fit too.
 */
package microphone

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModelImpl
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a new microphone permission view model on every get.
 */
class MicrophonePermissionViewModelImplProvider(
    private val crashlyticsProvider: Provider<out Crashlytics>,
    private val userRepositoryProvider: Provider<out UserRepository>,
) : Factory<MicrophonePermissionViewModelImpl> {
    /**
     * Both providers are resolved on each call; nothing is cached.
     */
    override fun get(): MicrophonePermissionViewModelImpl =
        MicrophonePermissionViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
