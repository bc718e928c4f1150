package request

import com.google.gson.annotations.SerializedName

/**
 * The learning time used since the last sync, in milliseconds. Zero or less only asks for the
 * current state.
 */
data class SyncTimerRequest(
    @SerializedName("time_passed_milliseconds")
    val timePassedMilliseconds: Long,
    /**
     * Whether the timer overlay is on screen while syncing.
     */
    @SerializedName("is_overlay_visible")
    val isOverlayVisible: Boolean,
)
