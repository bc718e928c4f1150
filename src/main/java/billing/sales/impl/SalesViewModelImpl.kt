/*
 * Runs a sales screen. A mode set from outside chooses between fetching sales info for a position
 * and using preloaded info; the info is then published as a state flow, reported to analytics, and
 * any linked notification is passed to readNotification. Clicks become SalesAction values sent on
 * one action channel. The loading flag is shared by the position fetch and purchase restoration,
 * and no info appears until setMode is called.
 */
package billing.sales.impl

import action.ActionChannel
import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.subscription.SubscriptionRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import errorhandling.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import notification.NotificationRepository
import product.ProductRepository
import analytics.Analytics
import analytics.AnalyticsEvent

class SalesViewModelImpl constructor(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val notificationRepository: NotificationRepository,
    private val coroutineScope: CoroutineScope,
    private val termsAndConditionsUrl: String,
    private val privacyPolicyUrl: String,
    private val analytics: Analytics,
    ) : BaseViewModel(crashlytics, userRepository), SalesViewModel {
    /**
     * Returns the same channel as actions, so both names send and receive the same SalesAction
     * values.
     */
    override val actionsAccessor: ActionChannel<SalesAction>
        get() = actions
    val actions: ActionChannel<SalesAction> = ActionChannelFactory.create(this)


    /**
     * Reads false until the repository's availability flow emits a value.
     */
    override val isRestorePurchaseAvailable: StateFlow<Boolean> = userRepository.getRestorePurchaseAvailability()
        .stateIn(viewModelScope, sharingStarted, false)

    private val _isLoading = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()



    private val _salesInfo = MutableStateFlow<SalesInfo?>(null)

    override val salesInfo: StateFlow<SalesInfo?> =
        _salesInfo.asStateFlow()

    private val mode = MutableStateFlow<SalesMode?>(null)
    // Only the first mode that is set gets handled.
    private val firstMode = mode.filterNotNull().take(1)

    init {
        viewModelScope.launch {
            // firstMode yields one item, so this block runs once per view model.
            firstMode.collectLatest { mode ->

                when (mode) {
                    is SalesMode.FetchByPosition -> {
                        fetchByPosition(mode.position)
                    }
                    is SalesMode.Preloaded -> {
                        _salesInfo.value = mode.salesInfo
                        trackSalesShown(mode.salesInfo)
                        // The notification id is widened to Long for readNotification. Nothing is
                        // opened when it is null.
                        mode.salesInfo.notificationId?.let {
                            launchNotification(it.toLong())
                        }
                    }
                }
            }
        }
    }

    /**
     * The loading flag is cleared only after getSales emits. Tracking and opening the
     * notification happen after the info is published.
     */
    private fun fetchByPosition(position: SalesPosition) {
        viewModelScope.launch {
            _isLoading.value = true
            // Only the first emission is used. Later updates from getSales are not reflected in
            // salesInfo.
            val info = subscriptionRepository.getSales(position).first()
            _salesInfo.value = info
            _isLoading.value = false
            trackSalesShown(info)
            info.notificationId?.let {
                launchNotification(it.toLong())
            }
        }
    }

    private fun launchNotification(notificationId: Long) {
        // Runs in the injected scope rather than viewModelScope, so reading the notification does
        // not depend on this view model's scope staying active.
        coroutineScope.launch {
            // The empty collect only drains the flow so that its work is carried out.
            notificationRepository.readNotification(notificationId).collect()
        }
    }

    override fun setMode(mode: SalesMode) {
        // Every call updates the flow, but firstMode has already taken the first non-null mode, so
        // later calls change nothing shown.
        this.mode.value = mode
    }

    override fun onTermsClicked() {
        actions.send(SalesAction.OpenUrl(termsAndConditionsUrl))
    }

    override fun onPrivacyPolicyClicked() {
        actions.send(SalesAction.OpenUrl(privacyPolicyUrl))
    }

    override fun onCloseClicked() {
        analytics.track(
            AnalyticsEvent.SalesScreen(
                AnalyticsEvent.SalesScreen.Type.SALES_SCREEN_CLOSE
            )
        )
        actions.send(SalesAction.Close)
    }

    override fun onBecomeProButtonClicked()  {
        viewModelScope.launch {
            analytics.track(
                AnalyticsEvent.SalesScreen(
                    AnalyticsEvent.SalesScreen.Type.SALES_SCREEN_CTA,
                )
            )
            // Suspends until sales info is published, so a tap before loading finishes sends its
            // action only after the info arrives. The analytics event is still tracked at once.
            val hasTrial = salesInfo.filterNotNull().first().userHasTrial
            actions.send(
                if (hasTrial) SalesAction.StartTrial else SalesAction.Purchase
            )
        }
    }

    override fun onRestorePurchaseButtonClicked() {
        viewModelScope.launch {
            // Each emitted pair carries the restored purchase first and an optional user second.
            // The loading flag is raised on start and lowered on completion.
            productRepository.getPurchases()
                .onStart { _isLoading.value = true }
                .processErrors {
                    onError {
                        _isLoading.value = false
                        true
                    }
                    // The retry calls this method again, which starts a new coroutine and a fresh
                    // getPurchases flow rather than resuming this one.
                    retry("onRestorePurchaseButtonClicked") {
                        onRestorePurchaseButtonClicked()
                    }
                }
                .onCompletion {
                    // onCompletion runs on both normal and failed completion, so loading is
                    // cleared either way.
                    _isLoading.value = false
                }
                .onEach { (_, user) ->
                    user?.apply {
                        // The user is persisted before the success info is sent, so the stored
                        // user is already updated when the info is shown.
                        userRepository.persistUser(this)
                    }
                }
                .mapLatest { (restoredPurchase) ->  SalesAction.ShowInfo(InfoType.RestorePurchaseSuccess(restoredPurchase)) }
                .collect(actions::send)
        }
    }

    /**
     * Maps the sales position to the analytics position and sends it with the trial flag. For
     * example, WEEKEND info with userHasTrial false tracks SalesShown(WEEKEND, false). For null
     * info, the position is NOT_LOADED and the trial flag is read from the current user.
     */
    private suspend fun trackSalesShown(salesInfo: SalesInfo?) {
        val position = if (salesInfo != null) {
            when (salesInfo.salesPosition) {
                SalesPosition.ONBOARDING -> AnalyticsEvent.SalesShown.Position.ONBOARDING
                SalesPosition.WEEKEND -> AnalyticsEvent.SalesShown.Position.WEEKEND
                SalesPosition.RESULT_SUMMARY -> AnalyticsEvent.SalesShown.Position.RESULT_SUMMARY
                SalesPosition.LOCKED_CONTENT -> AnalyticsEvent.SalesShown.Position.LOCKED
            }
        } else {
            AnalyticsEvent.SalesShown.Position.NOT_LOADED
        }
        val hasTrialPeriod = salesInfo?.userHasTrial ?: userRepository.getCurrentUser().hasTrialPeriod
        analytics.track(AnalyticsEvent.SalesShown(position, hasTrialPeriod))
    }
}
