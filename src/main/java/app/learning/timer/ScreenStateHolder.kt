package app.learning.timer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Header, footer, banner and toolbar expose a current value; content, overlay and sidebar are
 * plain flows.
 */
interface ScreenStateHolder {
    val headerState: StateFlow<HudUiState>
    val footerState: StateFlow<TimerUiState>
    val contentState: Flow<LearnTabsUiState>
    val overlayState: Flow<LearnTabsUiState>
    val bannerState: StateFlow<TimerVisibility>
    val sidebarState: Flow<LearnTabsUiState>
    val toolbarState: StateFlow<LearnTabsUiState>

    fun start()

    /**
     * Stops counting down and syncs the time used since the last sync; emits the synced time, or
     * nothing for a pro user.
     */
    fun pause(): Flow<LearnTabsUiState>
}
