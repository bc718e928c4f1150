package action

import androidx.lifecycle.ViewModel

/**
 * An action channel of this view model, as [ActionChannelFactory.create] makes it.
 */
fun <A> ViewModel.createActionChannel(): ActionChannel<A> = ActionChannelFactory.create(this)
