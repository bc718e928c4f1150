/*
 * Contract between the info screen and its view model: model holds the InfoType shown, and UI
 * events come back as actionEvents.
 */
package billing.info.ui

import action.ActionChannel
import errorhandling.ViewModelContract
import com.belriria.student.feature.billing.info.InfoType
import kotlinx.coroutines.flow.StateFlow

interface InfoViewModel : ViewModelContract {
    val actionEvents: ActionChannel<InfoAction>
    val model: StateFlow<InfoType?>
    fun setInfoType(argument: InfoType)
    fun onCancel()
    fun onButtonClicked()
    fun onLinkClicked(url: String)
}
