/*
 * Keeps the chosen UI mode in one state flow, seeded from the stored mode. Taps only change that
 * choice, which items renders as a checked list; saving stores it through UiModeSwitcher, applies
 * it and sends Close.
 */
package app.uimode

import androidx.lifecycle.viewModelScope

import action.ActionChannelFactory
import app.crashlytics.Crashlytics
import app.settings.items.MenuItem2
import app.settings.items.MenuItem as MenuSection
import app.settings.items.ActionType as SectionType
import app.settings.items.SettingsItem
import app.user.repository.UserRepository

import com.belriria.student.model.ui.settings.UiMode

import errorhandling.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import uimodeswitcher.UiModeSwitcher

class UiModeSwitcherViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val uiModeSwitcher: UiModeSwitcher,
) : BaseViewModel(crashlytics, userRepository),
    UiModeSwitcherViewModel {

    /**
     * Starts at FOLLOW_SYSTEM_DEFAULT until init replaces it with the stored mode.
     */
    private val selectedItem = MutableStateFlow(UiMode.FOLLOW_SYSTEM_DEFAULT)

    override val actions = ActionChannelFactory.create<UiModeAction>(this)

    init {
        viewModelScope.launch {
            // Only the first stored value is read; later stored changes are not followed here.
            selectedItem.value = uiModeSwitcher.observeUiMode().first()
        }
    }

    /**
     * Gives three mode rows split by MENU sections, with one checked: DARK checks only the last
     * row. Emits emptyList before the first mapping runs.
     */
    override val items = selectedItem.mapLatest { selectedMode ->
        listOf(
            SettingsItem.FollowSystemDefault(
                isChecked = selectedMode == UiMode.FOLLOW_SYSTEM_DEFAULT,
            ),
            MenuSection(SectionType.MENU),
            SettingsItem.LightMode(
                isChecked = selectedMode == UiMode.LIGHT,
            ),
            MenuSection(SectionType.MENU),
            SettingsItem.DarkMode(
                isChecked = selectedMode == UiMode.DARK,
            ),
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override fun selectItem(item: MenuItem2) {
        // Other MenuItem2 types, such as section entries, leave the choice unchanged; nothing is
        // persisted here.
        when (item) {
            is SettingsItem.LightMode -> {
                selectedItem.value = UiMode.LIGHT
            }
            is SettingsItem.DarkMode -> {
                selectedItem.value = UiMode.DARK
            }
            is SettingsItem.FollowSystemDefault -> {
                selectedItem.value = UiMode.FOLLOW_SYSTEM_DEFAULT
            }
        }
    }

    override fun onSaveButtonClicked() {
        viewModelScope.launch {
            // first on a StateFlow returns its current value at once.
            val selectedMode = selectedItem.first()
            uiModeSwitcher.setUiMode(selectedMode)
            // Close is sent only after the mode is stored and applied.
            uiModeSwitcher.applyUiMode()
            actions.send(UiModeAction.Close)
        }
    }
}
