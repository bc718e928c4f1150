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
    /**
     * The promotion code a trial login redeems, or null.
     */
    @SerializedName("promotion_code")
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
    /**
     * The consents given before the login: marketing, the terms with the privacy policy, and
     * analytical.
     */
    @SerializedName("marketing_consent")
    val updateKey: Boolean,
    @SerializedName("terms_accepted")
    val hasPlacementTest: Boolean,
    @SerializedName("analytical_consent")
    val hasSubscription: Boolean,
    @SerializedName("premium")
    val premium: Boolean,
)
