package app.user.repository

import com.belriria.student.model.user.AuthenticationProvider
import com.google.gson.annotations.SerializedName

/**
 * The body of a login or sign-up. The provider is sent by its name, e.g. "GOOGLE".
 */
data class LoginRequestDTO(
    @SerializedName("provider")
    val provider: AuthenticationProvider,
    /**
     * The provider's token, or null when the provider needs none (a trial login).
     */
    @SerializedName("token")
    val token: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("android_id")
    val androidId: String,
    /**
     * The device's push token, or null when none could be fetched.
     */
    @SerializedName("firebase_token")
    val firebaseToken: String?,
    /**
     * The code of the app's current language.
     */
    @SerializedName("locale")
    val locale: String,
    @SerializedName("update_key")
    val updateKey: Boolean,
    @SerializedName("has_placement_test")
    val hasPlacementTest: Boolean,
    @SerializedName("has_subscription")
    val hasSubscription: Boolean,
    @SerializedName("premium")
    val premium: Boolean,
)
