package app.dashboard.learn

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Home engagement tooltip subscriber.
 *
 * Combines the progress, tooltip items, eligibility and visibility flows and notifies the
 * home tooltip presenter whenever the tooltip may be shown.
 */
class HomeTooltipFlowsSubscriber(
    private val viewModel: LearnViewModelImpl,
) {
    /**
     * Emits only while items exist, eligibility is non-empty and the tooltip is visible; a false
     * combination is filtered out and does nothing.
     */
    suspend fun subscribeToHomeTooltipFlows() {
        combine(
            viewModel.observeProgress(),
            viewModel.tooltipItems,
            viewModel.tooltipEligibility.map { it.isNotEmpty() }.distinctUntilChanged(),
            viewModel.tooltipVisibility,
        ) { progress, achievements, eligible, visible ->
            achievements.isNotEmpty() && eligible && visible
        }.filter { it }
            .collectLatest {
                // Values are read fresh here rather than taken from the combined tuple;
                // collectLatest cancels this call if a newer true emission arrives.
                viewModel.homeTooltipPresenter.onEngagementEvent(
                    achievementLevelConst = viewModel.tooltipCount.first(),
                    level = viewModel.observeProgress().first().level.number.id,
                )
            }
    }
}
