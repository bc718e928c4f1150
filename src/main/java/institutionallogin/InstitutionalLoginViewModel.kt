/*
 * Declares what the institutional login fragment observes and calls. Flows give the step, the
 * loading state, the primary button's label argument and enabled state, and the invitation code.
 * Methods take the screen's clicks and lifecycle calls, and an ActionChannel carries one-shot
 * InstitutionalLoginEvent values. Because step, button and loading state are StateFlows, a
 * recreated view reads their latest values.
 */
package institutionallogin

import action.ActionChannel
import com.belriria.student.feature.institutional_user.institutional_login.CancelSubscriptionFaqType
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginEvent
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginStep
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract of the institutional login screen: the step shown (title, description and button
 * labels), the state of its primary button, the clicks on its buttons and links, and one-shot
 * events for the fragment.
 */
interface InstitutionalLoginViewModel : ViewModelContract {
    /**
     * True while the state is refreshed or the public administration login is started.
     */
    val isLoading: StateFlow<Boolean>

    /**
     * The format argument of the primary button's label: the countdown on the e-mail
     * verification step.
     */
    val primaryButtonLabelParam: StateFlow<String?>

    /**
     * False on the e-mail verification step until its countdown runs out.
     */
    val isPrimaryButtonEnabled: StateFlow<Boolean>

    /**
     * Null until a step is set through updateState or by refreshing the state.
     */
    fun getStep(): StateFlow<InstitutionalLoginStep?>

    /**
     * Returns the channel of one-shot InstitutionalLoginEvent values that the fragment collects.
     */
    fun getActions(): ActionChannel<InstitutionalLoginEvent>

    /**
     * The invitation code of the stored B2C user, null when there is none.
     */
    fun getInvitationCode(): StateFlow<String?>

    /**
     * Restores the step and what goes with it, from the screen's navigation arguments.
     */
    fun updateState(
        cancelSubscriptionFaqType: CancelSubscriptionFaqType?,
        dktLoginRequirement: DktLoginRequirement?,
        step: InstitutionalLoginStep,
        publicAdministrationAuthToken: String?,
        publicAdministrationPollToken: String?,
        isPro: Boolean
    )

    /**
     * Works out which step to show from the subscription, the DKT registration and the settings.
     */
    fun onScreenOpened()

    fun onCancelSubscriptionFaqClosed()

    /**
     * Cancels the B2C user's subscription; the screen then shows its success or its error.
     */
    fun cancelSubscription()

    fun onPrimaryButtonClicked()

    fun onSecondaryButtonClicked()

    /**
     * A link in the description was clicked; an e-mail address opens support contact.
     */
    fun onLinkClicked(url: String)
}
