/*
 * Maps the slow audio setting to a speech rate.
 */
package tts

import kotlinx.coroutines.flow.first
import playback.SpeedModes
import usersettings.SettingKey
import usersettings.UserSettingsRepository

/**
 * The rate the chatbot speaks at: slow while the user's slow audio setting is on.
 */
class TextToSpeechSpeedFactory(private val userSettingsRepository: UserSettingsRepository) {
    /**
     * first() reads the current setting once, false when unset, so a change affects only the next
     * call.
     */
    suspend fun getSpeed(): Float =
        if (userSettingsRepository.getSetting(SettingKey.SLOW_AUDIO_PLAYBACK, false).first()) SpeedModes.SpeedMode.SLOW.toSpeed()
        else SpeedModes.SpeedMode.DEFAULT.toSpeed()
}
