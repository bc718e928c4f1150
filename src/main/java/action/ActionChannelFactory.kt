/*
 * One place that builds an ActionChannel tied to a given view model's scope.
 */
package action

import androidx.lifecycle.ViewModel

/**
 * Creates the action channel of a view model.
 */
object ActionChannelFactory {
    fun <A> create(viewModel: ViewModel): ActionChannel<A> = ActionChannel(viewModel)
}
