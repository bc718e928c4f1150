/*
 * Keeps the UI mode in preferences and in a state flow, and applies it on request.
 */
package uimodeswitcher

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.belriria.student.model.ui.settings.UiMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stores the chosen UI mode and applies it to the whole app; a mode never chosen follows the
 * system.
 */
class UiModeSwitcher(private val preferences: SharedPreferences) {

    /**
     * Read once at construction; after that, only setUiMode changes it.
     */
    private val uiMode = MutableStateFlow(readUiMode())

    fun observeUiMode(): Flow<UiMode> = uiMode.asStateFlow()

    fun setUiMode(mode: UiMode) {
        // apply writes in the background, and the flow updates at once either way.
        preferences.edit().putString(KEY_UI_MODE, mode.name).apply()
        uiMode.value = mode
    }

    /**
     * setUiMode does not call this, so the app switches mode only once this runs.
     */
    fun applyUiMode() {
        AppCompatDelegate.setDefaultNightMode(uiMode.value.nightMode)
    }

    private fun readUiMode(): UiMode =
        UiMode.entries.firstOrNull { it.name == preferences.getString(KEY_UI_MODE, null) }
            ?: UiMode.FOLLOW_SYSTEM_DEFAULT

    private companion object {
        const val KEY_UI_MODE = "ui_mode"
    }
}
