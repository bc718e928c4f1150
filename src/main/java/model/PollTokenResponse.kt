package model

import com.google.gson.annotations.SerializedName

/**
 * The poll token of a public administration login the server has started.
 */
data class PollTokenResponse(
    @SerializedName("poll_token")
    val pollToken: String,
)
