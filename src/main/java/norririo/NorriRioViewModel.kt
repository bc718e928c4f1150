package norririo

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.parent.ShopActivityMode
import discount.DiscountSuccessViewModel
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import action.ActionChannel
import action.ActionChannelFactory
import events.EventBus
import app.eventbus.EventNavigationTarget

/**
 * Handles the discount success screen
 *
 */
class NorriRioViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val eventBus: EventBus
) : BaseViewModel(crashlytics, userRepository), DiscountSuccessViewModel {

    /**
     * Responsible for action state
     */
    override val actionFlow: ActionChannel<NorriRioAction> =
        ActionChannelFactory.create<NorriRioAction>(this)

    /**
     * Provides the model for the best deal
     */
    override val product = userRepository.observeUser(100L).mapNotNull {
        // Emissions with no best deal product are dropped, so the state stays null until the user
        // has one.
        it?.subscriptionState?.promotion?.bestDealProduct
    }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * States the current shop mode of our shop screen
     */
    private val _mode = MutableStateFlow<ShopActivityMode?>(null)

    /**
     * Sets the current shop mode in order to figure out, where to navigate when the user
     * clicks the continue button
     *
     * @param mode      the motivating shop mode
     */
    override fun setMode(mode: ShopActivityMode) {
        // Both waiting coroutines resume on the first non-null mode, so only the first mode set
        // decides where they go.
        _mode.value = mode
    }

    /**
     * When the user clicks the continue button, we have to figure out, where we have to
     * redirect the user
     *
     */
    override fun onContinueButtonClicked() {
        // Continue is sent at once, whatever the mode; the onboarding event waits for a mode.
        actionFlow.send(NorriRioAction.Continue)
        viewModelScope.launch {
            // Suspends until a mode is set, so a click before setMode still publishes once the
            // mode arrives.
            if (_mode.filterNotNull().first() == ShopActivityMode.ONBOARDING) {
                eventBus.post(EventNavigationTarget.OnboardingTarget)
            }
        }
    }

    /**
     * Sends the finish action once the mode is set to onboarding
     */
    init {
        viewModelScope.launch {
            // Launched at creation, this waits for the first mode and sends Finish only in
            // onboarding mode.
            if (_mode.filterNotNull().first() == ShopActivityMode.ONBOARDING) {
                actionFlow.send(NorriRioAction.Finish)
            }
        }
    }
}
