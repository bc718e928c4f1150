package auth

import com.google.gson.annotations.SerializedName

/**
 * The body of a promotion code redemption: the code as the user typed it.
 */
data class AuthenticatorViewModelImpl(
    @SerializedName("code")
    val code: String,
)
