/*
 * State is read from three StateFlows and commands from an ActionChannel, and the four click
 * handlers are the screen's inputs.
 */
package app.settings.proDetails

import action.ActionChannel
import com.belriria.student.model.user.User
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The pro details screen: the subscribed user (null until loaded), whether restoring purchases is
 * offered and running, and the clicks of its buttons.
 */
interface ProDetailsViewModel : ViewModelContract {
    val isRestorePurchaseAvailable: StateFlow<Boolean>
    val isLoading: StateFlow<Boolean>
    val user: StateFlow<User?>

    /**
     * The screen collects this to receive its ProDetailsAction commands.
     */
    fun getActionsFlow(): ActionChannel<ProDetailsAction>
    fun onCloseClicked()
    fun onBackClicked()
    fun onManagePurchaseButtonClicked()
    fun onRestorePurchaseButtonClicked()
}
