package app.dashboard.learn

import learn.LearnViewModelImpl
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * Observes chargedAlertInfo on user state and reacts to charged alert.
 * When charged alert is received:
 * - Start charged alert handling in the view model
 * - Emit charged alert analytics event
 * - Set isInTrialPeriod = false in analytics properties
 */
class LearnChargedAlertCollector(
    private val viewModel: LearnViewModelImpl,
) {

    /**
     * Never returns on its own; it collects the user flow until the calling coroutine is
     * cancelled.
     */
    suspend operator fun invoke() {
        viewModel.observeUser()
            .filter { user -> user?.subscriptionState?.payment?.chargedAlertInfo != null }
            .collectLatest {
                with(viewModel) {
                    showChargedAlert()
                    analytics.track(AnalyticsEvent.ChargedAlert)
                    appSettingsRepository.setAnalyticsProperties {
                        copy(isInTrialPeriod = false)
                    }
                }
            }
    }
}
