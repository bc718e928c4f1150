package app.settings

import playback.SpeedModes
import app.user.repository.AppSettings
import com.belriria.student.model.core.LessonType
import com.google.gson.annotations.SerializedName

/**
 * Everything AppSettingsRepositoryImpl keeps in the settings file, written as JSON with Gson.
 * Every parameter has a default, so Kotlin adds a no-argument constructor: Gson calls it and a key
 * missing from the file keeps its default.
 */
data class AppSettingsData(
    @SerializedName("auth_token")
    val authToken: String? = null,
    @SerializedName("push_token")
    val pushToken: String? = null,
    /**
     * The codes of the selected languages, null until one is stored.
     */
    @SerializedName("target_language_code")
    val targetLanguageCode: String? = null,
    @SerializedName("source_language_code")
    val sourceLanguageCode: String? = null,
    /**
     * The settings the server last sent, null until it sends some.
     */
    @SerializedName("app_settings")
    val appSettings: AppSettings? = null,
    @SerializedName("analytics_properties")
    val analyticsProperties: AnalyticsProperties = AnalyticsProperties(),
    @SerializedName("silent_mode_enabled")
    val isSilentModeEnabled: Boolean = false,
    /**
     * The intro lesson onboarding leads to, null until the level step is done.
     */
    @SerializedName("intro_lesson_type")
    val introLessonType: LessonType? = null,
    @SerializedName("automatic_chatbot_help_enabled")
    val isAutomaticChatbotHelpEnabled: Boolean = false,
    @SerializedName("conversation_speed_mode")
    val conversationSpeedMode: SpeedModes.SpeedMode = SpeedModes.SpeedMode.DEFAULT,
)
