/*
 * Contract for the choice dialog's view model: it emits ChoiceDialogAction, exposes loading state
 * and the current ChoiceType as StateFlows, and receives cancel, link, resume and button
 * callbacks.
 */
package choicedialog

import com.belriria.student.feature.choice_dialog.ChoiceDialogAction
import com.belriria.student.feature.choice_dialog.ChoiceType
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import action.ActionSource

interface ChoiceDialogView :
    ViewModelContract,
    ActionSource<ChoiceDialogAction> {

    fun onCancel()
    fun showChoiceType(choiceType: ChoiceType)
    fun onLinkClicked(url: String)

    fun onResume()
    fun onPrimaryButtonClicked()
    fun onSecondaryButtonClicked()

    val uiState: StateFlow<ChoiceDialogLoadingState>
    val choiceTypeFlow: StateFlow<ChoiceType?>
}
