/*
 * Declares the state the level chooser screen observes, as StateFlows, and the calls the screen
 * makes on taps. The one-shot LevelChooserAction values come through ActionSource.
 */
package chooser

import action.ActionSource
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserAction
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserMode
import com.belriria.student.model.user.User
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import onboardingitem.ProgressItem

/**
 * The level chooser: the levels of the user's course, the selected one, and the placement test
 * that recommends one.
 */
interface LevelChooserViewModel : ViewModelContract, ActionSource<LevelChooserAction> {
    val user: StateFlow<User?>

    /**
     * True while the level is being changed; taps are ignored meanwhile.
     */
    val isLoading: StateFlow<Boolean>

    /**
     * Null until the screen passes its mode.
     */
    val mode: StateFlow<LevelChooserMode?>

    val isCancelable: StateFlow<Boolean>

    val showPlacementTestButton: StateFlow<Boolean>

    /**
     * The rows of the chooser; onItemClicked takes one of these.
     */
    val items: StateFlow<List<ProgressItem>>

    fun setMode(mode: LevelChooserMode)

    fun onContinueButtonClicked()

    fun onSolvePlacementTestButtonClicked()

    fun onItemClicked(item: ProgressItem)

    /**
     * Selects [level], the placement test's recommendation; null (no recommendation) changes
     * nothing.
     */
    fun onSelectedLevelChanged(level: Int?)
}
