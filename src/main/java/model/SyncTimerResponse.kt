package model

import com.google.gson.annotations.SerializedName

/**
 * The learning timer as the server counts it after a sync.
 */
data class SyncTimerResponse(
    /**
     * Null when the server sends no timer, which the app reads as no time left.
     */
    @SerializedName("learning_time")
    val learningTime: LearningTime?,
    @SerializedName("offer")
    val offer: Offer,
) {
    /**
     * Both durations are in milliseconds.
     */
    data class LearningTime(
        @SerializedName("remaining")
        val remaining: Long,
        /**
         * The time until the learning time is refilled.
         */
        @SerializedName("until_refill")
        val untilRefill: Long,
    )

    /**
     * The offer shown with the timer.
     */
    data class Offer(
        @SerializedName("is_sales_offer")
        val isSalesOffer: Boolean,
    )
}
