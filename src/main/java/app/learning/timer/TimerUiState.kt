/*
 * The learning timer has two looks: the plain one and the offer one.
 */
package app.learning.timer

/**
 * Look of the learning timer: the sales-offer look is shown while the server reports an offer for
 * the user.
 */
enum class TimerUiState {
    DEFAULT,
    SALES_OFFER,
}
