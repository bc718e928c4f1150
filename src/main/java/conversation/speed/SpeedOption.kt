/*
 * Models the five speed choices in the dialog, each fixed to one SpeedMode, id, title and
 * play-button flag. Every instance is built with the currently stored mode and compares it with
 * its own mode when it is created. A new list must be built whenever the stored mode changes.
 */
package conversation.speed

import app.core.model.HasLongId
import com.application.xeropan.R
import playback.SpeedModes.SpeedMode

sealed class SpeedOption(
    override val id: Long,
    val titleStringRes: Int,
    val hasPlayButton: Boolean,
    val speedMode: SpeedMode,
    currentSpeedMode: SpeedMode
) : HasLongId {

    /**
     * Set only at construction. For example, NormalSpeed(SpeedMode.NORMAL) is selected and
     * NormalSpeed(SpeedMode.FAST) is not.
     */
    val isSelected = speedMode == currentSpeedMode

    /**
     * This is the only option with hasPlayButton set to false.
     */
    data class DefaultSpeed(
        private val currentSpeedMode: SpeedMode
    ) : SpeedOption(
        id = 0,
        titleStringRes = R.string.conversation_speed_default,
        hasPlayButton = false,
        speedMode = SpeedMode.DEFAULT,
        currentSpeedMode = currentSpeedMode
    ) {

        override fun toString(): String {
            return "Default(currentSpeedMode=$currentSpeedMode)"
        }
    }

    /**
     * Data class equality looks only at currentSpeedMode, so two SlowSpeed values differ only when
     * built with different stored modes.
     */
    data class SlowSpeed(
        private val currentSpeedMode: SpeedMode
    ) : SpeedOption(
        id = 1,
        titleStringRes = R.string.conversation_speed_slow,
        hasPlayButton = true,
        speedMode = SpeedMode.SLOW,
        currentSpeedMode = currentSpeedMode
    ) {

        override fun toString(): String {
            return "Slow(currentSpeedMode=$currentSpeedMode)"
        }
    }

    data class NormalSpeed(
        private val currentSpeedMode: SpeedMode
    ) : SpeedOption(
        id = 2,
        titleStringRes = R.string.conversation_speed_normal,
        hasPlayButton = true,
        speedMode = SpeedMode.NORMAL,
        currentSpeedMode = currentSpeedMode
    ) {

        override fun toString(): String {
            return "Normal(currentSpeedMode=$currentSpeedMode)"
        }
    }

    data class FastSpeed(
        private val currentSpeedMode: SpeedMode
    ) : SpeedOption(
        id = 3,
        titleStringRes = R.string.conversation_speed_fast,
        hasPlayButton = true,
        speedMode = SpeedMode.FAST,
        currentSpeedMode = currentSpeedMode
    ) {

        override fun toString(): String {
            return "Fast(currentSpeedMode=$currentSpeedMode)"
        }
    }

    data class VeryFastSpeed(
        private val currentSpeedMode: SpeedMode
    ) : SpeedOption(
        id = 4,
        titleStringRes = R.string.conversation_speed_very_fast,
        hasPlayButton = true,
        speedMode = SpeedMode.VERY_FAST,
        currentSpeedMode = currentSpeedMode
    ) {

        override fun toString(): String {
            return "VeryFast(currentSpeedMode=$currentSpeedMode)"
        }
    }
}
