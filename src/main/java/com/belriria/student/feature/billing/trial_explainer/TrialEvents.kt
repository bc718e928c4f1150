package com.belriria.student.feature.billing.trial_explainer

/**
 * The explainer's text is fixed: its view model sends it nothing beyond the errors every screen
 * shows.
 */
internal suspend fun TrialExplainerFragment.observeTrialEvents() = Unit
