/*
 * Suspends while collecting the view model's actions, handling each through an ActionHandler.
 */
package app.brabedex

import com.belriria.student.feature.billing.price_communication.BrabeDexFragment

suspend fun BrabeDexFragment.subscribeToActions() {
    viewModel.getActionChannel().collect(ActionHandler(this))
}
