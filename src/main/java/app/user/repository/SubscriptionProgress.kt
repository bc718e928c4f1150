package app.user.repository

/**
 * The user's progress as counted for the subscription, as the product repository reports it.
 */
class SubscriptionProgress
