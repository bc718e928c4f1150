/*
 * Describes each analytics event as a subclass with a fixed name and a params map that is built
 * when read. Objects are events without parameters. Classes turn their enum fields into lower-case
 * strings and keep numbers and flags typed. The lesson events share two private builders at the
 * bottom. Params are recomputed on every read, so a queued event that is later updated or sent
 * reflects its current fields.
 */
package analytics

import app.lesson.LessonSource
import com.belriria.student.model.core.LessonType

/**
 * The events the app reports, each with its name and parameters.
 */
sealed class AnalyticsEvent(val name: String) {

    /**
     * A getter rather than a stored map, so subclasses override it with a computed value; events
     * without parameters get the empty map.
     */
    open val params: Map<String, Any> get() = emptyMap()

    /**
     * Events without parameters are objects, which matters for timers: stopTimer sends an event
     * only when its class has an objectInstance.
     */
    object FirstOpen : AnalyticsEvent("first_open")

    object OnboardingReset : AnalyticsEvent("onboarding_reset")

    object Welcome : AnalyticsEvent("welcome")

    object LoadingShown : AnalyticsEvent("loading_shown")

    object DktLogin : AnalyticsEvent("dkt_login")

    object AuthenticationDktStarted : AnalyticsEvent("authentication_dkt_started")

    object TrialStarted : AnalyticsEvent("trial_started")

    class ButtonTap(val button: Button) : AnalyticsEvent("button_tap") {
        enum class Button { LOGIN_OPTIONS, KRETA_BUTTON, START_LEARNING }

        // Enum names are sent in lower case: KRETA_BUTTON goes out as kreta_button.
        override val params get() = mapOf<String, Any>("button" to button.name.lowercase())
    }

    class Terms(val type: Type) : AnalyticsEvent("terms") {
        enum class Type { TERMS_ACCEPTED }

        override val params get() = mapOf<String, Any>("type" to type.name.lowercase())
    }

    class Login(val provider: Provider) : AnalyticsEvent("login") {
        enum class Provider { FACEBOOK, GOOGLE }

        /**
         * Login.Provider is a separate enum from LoginToSettings.Login, though both list the same
         * two providers.
         */
        override val params get() = mapOf<String, Any>("provider" to provider.name.lowercase())
    }

    /**
     * A login with [login] started from [screen]; it waits in the queue until the login has
     * finished.
     */
    class LoginToSettings(val screen: Screen, val login: Login) : AnalyticsEvent("login_to_settings") {
        enum class Screen { SETTINGS }

        enum class Login { FACEBOOK, GOOGLE }

        /**
         * Both enum parameters are lower-cased: SETTINGS with GOOGLE gives screen=settings and
         * login=google.
         */
        override val params get() = mapOf<String, Any>("screen" to screen.name.lowercase(), "login" to login.name.lowercase())
    }

    object OnboardingEnglishSelected : AnalyticsEvent("onboarding_english_selected")

    object OnboardingGermanSelected : AnalyticsEvent("onboarding_german_selected")

    object OnboardingSpanishSelected : AnalyticsEvent("onboarding_spanish_selected")

    object OnboardingFrenchSelected : AnalyticsEvent("onboarding_french_selected")

    /**
     * The language picked on the target language step, by its upper-case code.
     */
    class TargetLanguageSelectedEvent(val language: String) : AnalyticsEvent("target_language_selected") {
        /**
         * The code is sent as given; no case change is made here, unlike the enum parameters.
         */
        override val params get() = mapOf<String, Any>("language" to language)
    }

    /**
     * The language picked on the source language step, by its upper-case code.
     */
    class SourceLanguageSelectedEvent(val language: String) : AnalyticsEvent("source_language_selected") {
        override val params get() = mapOf<String, Any>("language" to language)
    }

    /**
     * The level picked on the level step; -1 for the other option.
     */
    class LevelSelectedEvent(val level: Int) : AnalyticsEvent("level_selected") {
        /**
         * The level stays an Int, so the sender stores it as an int rather than as text.
         */
        override val params get() = mapOf<String, Any>("level" to level)
    }

    /**
     * The study plan's start button was tapped.
     */
    class StudyPlanContinue(val source: Source) : AnalyticsEvent("study_plan_continue") {
        enum class Source { STUDY_PLAN_CONTINUE }

        /**
         * STUDY_PLAN_CONTINUE is the only source and is sent as study_plan_continue.
         */
        override val params get() = mapOf<String, Any>("source" to source.name.lowercase())
    }

    /**
     * A lesson's screen opened; a placement test has no lesson id. isRegular is false for a lesson
     * started from outside the learn list.
     */
    class LessonOpened(val lessonId: Long?, val lessonType: LessonType, val source: LessonSource, val isRegular: Boolean) :
        AnalyticsEvent("lesson_opened") {
        /**
         * lessonParams leaves out lesson_id when lessonId is null, so a placement test sends only
         * lesson_type, source and is_regular.
         */
        override val params get() = lessonParams(lessonId, lessonType, source, isRegular)
    }

    /**
     * A lesson started, with the same parameters as LessonOpened.
     */
    class LessonStarted(val lessonId: Long?, val lessonType: LessonType, val source: LessonSource, val isRegular: Boolean) :
        AnalyticsEvent("lesson_started") {
        override val params get() = lessonParams(lessonId, lessonType, source, isRegular)
    }

    /**
     * The loaded lesson, with the user's languages and level (-1 in a placement test).
     */
    data class LessonInfo(val lessonId: Long, val targetLanguage: String, val sourceLanguage: String, val userLevel: Int, val lessonType: LessonType) :
        AnalyticsEvent("lesson_info") {
        /**
         * All five values are always sent, since none of these fields is nullable.
         */
        override val params get() = lessonInfoParams(lessonId, targetLanguage, sourceLanguage, userLevel, lessonType)
    }

    /**
     * The exercises of the loaded lesson, with the same parameters as LessonInfo.
     */
    data class LessonExercise(val lessonId: Long, val targetLanguage: String, val sourceLanguage: String, val userLevel: Int, val lessonType: LessonType) :
        AnalyticsEvent("lesson_exercise") {
        override val params get() = lessonInfoParams(lessonId, targetLanguage, sourceLanguage, userLevel, lessonType)
    }

    /**
     * The learn tab came to the front.
     */
    object LearnScreenViewed : AnalyticsEvent("learn_screen_viewed")

    /**
     * The learn tab was shown for the first time.
     */
    object FirstTimeOnIsland : AnalyticsEvent("first_time_on_island")

    /**
     * The user was charged for the subscription their trial turned into.
     */
    object ChargedAlert : AnalyticsEvent("charged_alert")

    /**
     * The sales screen showed its offer at [position]; NOT_LOADED when the offer did not load.
     */
    class SalesShown(val position: Position, val hasTrialPeriod: Boolean) : AnalyticsEvent("sales_shown") {
        /**
         * NOT_LOADED is listed with the positions, so the shown event still fires when the offer
         * did not load.
         */
        enum class Position { ONBOARDING, WEEKEND, RESULT_SUMMARY, LOCKED, NOT_LOADED }

        override val params get() = mapOf<String, Any>("position" to position.name.lowercase(), "has_trial_period" to hasTrialPeriod)
    }

    /**
     * A button of the sales screen was tapped.
     */
    class SalesScreen(val type: Type) : AnalyticsEvent("sales_screen") {
        enum class Type { SALES_SCREEN_CTA, SALES_SCREEN_CLOSE }

        override val params get() = mapOf<String, Any>("type" to type.name.lowercase())
    }

    /**
     * The user's review of the app from the profile: a reaction, a text, or both.
     */
    class Feedback(val reaction: Reaction?, val review: String?, val id: String) : AnalyticsEvent("feedback") {
        enum class Reaction { LIKE, DISLIKE }

        /**
         * listOfNotNull drops a missing reaction or review, so a reaction-only review sends
         * reaction and user_id. user_id is always present, and the review text is sent exactly as
         * typed.
         */
        override val params get() = listOfNotNull(
            reaction?.let { "reaction" to it.name.lowercase() }, review?.let { "review" to it }, "user_id" to id,
        ).toMap<String, Any>()
    }

    /**
     * One try at saying an expression, tracked without flush when recording starts and updated
     * while it goes on (errors, the answer heard, the verdict) until it is sent.
     */
    data class Pronunciation(
        val startTime: Long,
        val expression: String,
        val expressionId: Long,
        val languageCode: String,
        val userAnswer: String?,
        val engine: String,
        val errorCode: Int,
        val status: Status?,
        val result: Result?,
        val isPermissionMissing: Boolean,
        val isRecognizerUnavailable: Boolean,
        val isCompleted: Boolean,
        val recordStartTime: Long,
        val recordDuration: Long,
        val transcriptionDuration: Long,
    ) : AnalyticsEvent("pronunciation") {
        /**
         * ERROR is the only status; a null status leaves the status parameter out.
         */
        enum class Status { ERROR }

        /**
         * Stays null until a verdict is set, and while null it is left out of params.
         */
        enum class Result { CORRECT, INCORRECT }

        /**
         * Only the identifying and outcome fields go into params. The expression text, the user's
         * answer, the start times and the durations are held in the event but not sent. Values
         * keep their types, so expression_id is a Long and error_code an Int.
         */
        override val params get() = listOfNotNull(
            "expression_id" to expressionId,
            "language" to languageCode,
            "engine" to engine,
            "error_code" to errorCode,
            status?.let { "status" to it.name.lowercase() },
            result?.let { "result" to it.name.lowercase() },
            "permission_missing" to isPermissionMissing,
            "recognizer_unavailable" to isRecognizerUnavailable,
            "completed" to isCompleted,
        ).toMap()
    }
}

/**
 * Shared by LessonOpened and LessonStarted: lesson_id is added only when known, enums are
 * lower-cased and is_regular stays a Boolean.
 */
private fun lessonParams(lessonId: Long?, lessonType: LessonType, source: LessonSource, isRegular: Boolean): Map<String, Any> =
    listOfNotNull(
        lessonId?.let { "lesson_id" to it },
        "lesson_type" to lessonType.name.lowercase(),
        "source" to source.name.lowercase(),
        "is_regular" to isRegular,
    ).toMap()

/**
 * Shared by LessonInfo and LessonExercise. Every key is always present, and the user level goes
 * out as an Int, which is -1 in a placement test.
 */
private fun lessonInfoParams(lessonId: Long, targetLanguage: String, sourceLanguage: String, userLevel: Int, lessonType: LessonType): Map<String, Any> =
    mapOf("lesson_id" to lessonId, "target_language" to targetLanguage, "source_language" to sourceLanguage, "user_level" to userLevel, "lesson_type" to lessonType.name.lowercase())
