package response

import com.belriria.student.feature.speech_recognition.SrMode
import com.google.gson.annotations.SerializedName

/**
 * An expression as the server sends it, with the user's favourite mark.
 */
data class ExpressionResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("expression")
    val expression: String?,
    @SerializedName("audio_url")
    val audioUrl: String,
    @SerializedName("short_audio_url")
    val shortAudioUrl: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("sr_mode")
    val srMode: SrMode,
    @SerializedName("is_favourite")
    val isFavourite: Boolean,
)
