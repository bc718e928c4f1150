/*
 * Backs the pro-details settings screen by exposing user, loading and restore-availability state
 * as StateFlows and sending one-shot screen actions through an action channel. On creation it
 * collects the repository's user stream, stores each non-null user and starts a price load for it.
 * Managing a purchase waits for a loaded user, then either shows an info message for
 * cross-platform subscriptions or opens the store entry. Restoring fetches purchases with the
 * loading flag raised, persists any returned user and reports success.
 */
package app.settings.proDetails

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import app.crashlytics.Crashlytics
import product.ProductRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.user.SubscriptionProvider
import com.belriria.student.model.user.User
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProDetailsViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    val productRepository: ProductRepository,
) : BaseViewModel(crashlytics, userRepository), ProDetailsViewModel {

    //region ACTIONS

    val actions: ActionChannel<ProDetailsAction> =
        ActionChannelFactory.create(this)

    override fun getActionsFlow(): ActionChannel<ProDetailsAction> = actions

    //endregion

    //region STATE

    override val isRestorePurchaseAvailable: StateFlow<Boolean> =
        userRepository.getRestorePurchaseAvailability()
            .stateIn(viewModelScope, sharingStarted, false)

    /**
     * Set only by the restore-purchases flow, where onCompletion clears it on success, error or
     * cancellation alike.
     */
    private val _isLoading = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _user = MutableStateFlow<User?>(null)
    override val user: StateFlow<User?> = _user.asStateFlow()
    /**
     * Gives same-module helpers write access to the user state that the public user flow exposes
     * read-only.
     */
    internal val mutableUser get() = _user

    //endregion

    init {
        viewModelScope.launch {
            userRepository.observeUser(100)
                .filterNotNull()
                .collectLatest {
                    _user.value = it
                    // This is launched in viewModelScope rather than inside the collectLatest
                    // block, so a newer user cancels the old collector body but not a price load
                    // that has already started.
                    viewModelScope.launch {
                        ProductPriceLoader(this@ProDetailsViewModelImpl).invoke()
                    }
                }
        }
    }

    //region USER INTERACTIONS

    override fun onCloseClicked() {
        actions.send(ProDetailsAction.Close)
    }

    override fun onBackClicked() {
        actions.send(ProDetailsAction.Back)
    }

    override fun onManagePurchaseButtonClicked() {
        viewModelScope.launch {
            // Waits for the first loaded (non-null) user
            val currentUser = user.filterNotNull().first()
            val payment = currentUser.subscriptionState.payment

            // Cross-platform subscriptions are not managed from here, so an info screen is shown
            // instead. Any provider other than WEB or IOS throws inside this coroutine.
            if (payment.isCrossPlatformSubscription) {
                val infoType = when (payment.subscriptionProvider) {
                    SubscriptionProvider.WEB -> InfoType.CrossPlatformSubscriptionWeb
                    SubscriptionProvider.IOS -> InfoType.CrossPlatformSubscriptioniOS
                    else -> throw IllegalArgumentException("Invalid subscription provider ${payment.subscriptionProvider}!")
                }

                actions.send(ProDetailsAction.ShowInfo(infoType))
            } else {
                // If the product or its store id is null, no action is sent.
                payment.product?.storeId?.let { storeId ->
                    actions.send(ProDetailsAction.OpenStore(storeId))
                }
            }
        }
    }

    override fun onRestorePurchaseButtonClicked() {
        viewModelScope.launch {
            // Each emitted purchase output persists its user when one is present and becomes a
            // RestorePurchaseSuccess info carrying that output's product id.
            productRepository.getPurchases()
                .onStart { _isLoading.value = true }
                .processErrors {
                    // Each failure goes to a new RestorePurchaseErrorHandler, and the retry
                    // registration uses the finish handler's invoke as its block.
                    onError { RestorePurchaseErrorHandler(this@ProDetailsViewModelImpl)(it) }
                    retry(
                        tag = "onRestorePurchaseButtonClicked",
                        block = RestorePurchaseFinishHandler(this@ProDetailsViewModelImpl)::invoke
                    )
                }
                .onCompletion { _isLoading.value = false }
                .onEach { output ->
                    output.user?.let { user -> userRepository.persistUser(user) }
                }
                .mapLatest { output -> ProDetailsAction.ShowInfo(InfoType.RestorePurchaseSuccess(output.productId)) }
                .collect { action -> actions.send(action) }
        }
    }

    //endregion
}
