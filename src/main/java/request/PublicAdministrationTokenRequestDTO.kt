package request

import com.google.gson.annotations.SerializedName

/**
 * The poll token of a public administration login that is waiting to finish.
 */
data class PublicAdministrationTokenRequestDTO(
    @SerializedName("token")
    val tokenValue: String,
)
