package app.learning.timer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Header, footer, banner and toolbar expose a current value; content, overlay and sidebar are
 * plain flows.
 */
interface ScreenStateHolder {
    val headerState: StateFlow<HeaderUiState>
    val footerState: StateFlow<FooterUiState>
    val contentState: Flow<ContentUiState>
    val overlayState: Flow<ContentUiState>
    val bannerState: StateFlow<BannerState>
    val sidebarState: Flow<ContentUiState>
    val toolbarState: StateFlow<ContentUiState>

    fun start()
}
