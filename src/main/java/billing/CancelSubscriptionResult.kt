package billing

/**
 * The outcome of cancelling a subscription; a refusal arrives as an error instead.
 */
data class CancelSubscriptionResult(val isSuccessful: Boolean)
