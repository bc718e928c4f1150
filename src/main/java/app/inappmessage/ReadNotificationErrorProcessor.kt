package app.inappmessage

import errorhandling.BaseViewModel

/**
 * Passed to processErrors so that failures to mark a notification as read are processed by this
 * handler.
 */
object ReadNotificationErrorProcessor : (BaseViewModel.ErrorScope) -> Unit {

    override fun invoke(processErrors: BaseViewModel.ErrorScope) {
        // Registers a handler that returns false for every error.
        processErrors.onError {
            false
        }
    }
}
