/*
 * Lists each boolean user setting and the string key it is stored under in the preferences
 * DataStore. The repository reads a setting by its sharedKey. When syncing from the server, it
 * keeps only those response items whose name equals some entry's sharedKey, so a server setting
 * with no entry here is dropped and never stored. Changing a sharedKey string leaves values saved
 * under the old string unread.
 */
package usersettings

/**
 * Keys for the user settings
 *
 * @property sharedKey key of the setting saved in the shared preferences
 */
enum class SettingKey(
    val sharedKey: String,
) {
    //Intro
    CHATBOT_LESSON_INTRO_SHOWN(sharedKey = "teachbot_lesson_intro_shown"),
    PRONUNCATION_LESSON_INTRO_SHOWN(sharedKey = "pronuncation_lesson_intro_shown"),
    EXPRESSION_LEARNER_INTRO_SHOWN(sharedKey = "expression_learner_intro_shown"),
    TEACHBOT_EXPRESSION_LEARNER_INTRO_SHOWN(sharedKey = "teachbot_expression_learner_intro_shown"),
    VIDEO_LESSON_INTRO_SHOWN(sharedKey = "video_lesson_intro_shown"),
    AUDIO_LESSON_INTRO_SHOWN(sharedKey = "audio_lesson_intro_shown"),
    GRAMMAR_LESSON_INTRO_SHOWN(sharedKey = "grammar_lesson_intro_shown"),
    GRAMMAR_LESSON_NO_CONTENT_INTRO_SHOWN(sharedKey = "grammar_lesson_no_content_intro_shown"),
    CHECKPOINT_LESSON_INTRO_SHOWN(sharedKey = "checkpoint_lesson_intro_shown"),
    /**
     * The stored key does not match the constant name, so renaming the constant is harmless but
     * editing the string is not.
     */
    WEEKLY_LESSON_INTRO_SHOWN(sharedKey = "daily_english_lesson_intro_shown"),
    BONUS_LESSON_INTRO_SHOWN(sharedKey = "bonus_lesson_intro_shown"),
    PLACEMENT_TEST_INTRO_SHOWN(sharedKey = "placement_test_intro_shown"),
    /**
     * Also stored under a key unlike its constant name.
     */
    CHATBOT_TUTORIAL_FINISHED(sharedKey = "chat_bot_onboarding_done"),

    //Settings
    SLOW_AUDIO_PLAYBACK(sharedKey = "slow_sound_play_enabled"),

    // App review
    SHOW_REX_NEW_APP_REVIEW(sharedKey = "show_rex_new_app_review"),

    // Status of feature and feature pages
    FIRST_TIME_ISLAND_ANALYTICS_SENT(sharedKey = "first_time_island_analytics_sent"),

    // Tooltips
    HOME_COMPONENTS_TOOLTIP_FLOW_SHOWN(sharedKey = "home_components_tooltip_flow_shown"),
    /**
     * Like every entry, it is read through getSetting, which returns the caller's default when
     * nothing is stored under this key.
     */
    HOME_PROGRESS_TOOLTIP_FLOW_SHOWN(sharedKey = "home_progress_tooltip_flow_shown"),
    FLASHCARD_LIKE_TOOLTIP_SHOWN(sharedKey = "flashcard_like_expression_tooltip_shown"),
    VALIDATION_SHEET_DRAGGING_TOOLTIP_SHOWN(sharedKey = "validation_sheet_dragging_tooltip_shown"),
    HOME_UPDATE_COMPONENTS_TOOLTIP_FLOW_SHOWN(sharedKey = "home_update_components_tooltip_flow_shown"),
    PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN(sharedKey = "practice_components_tooltip_flow_shown"),
    PROFILE_SETTINGS_TOOLTIP_SHOWN(sharedKey = "profile_settings_tooltip_shown"),
    VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN(sharedKey = "validation_sheet_mini_grammar_tooltip_shown"),

    // App version on registration
    REGISTERED_WITH_AT_LEAST_APP_VERSION_5(sharedKey = "created_with_rex_app"),

    //Charged alert
    NEED_TO_SEND_CHARGED_ALERT(sharedKey = "need_to_send_charged_alert"),

    //Consent Mode
    CONSENT_MODE_REQUEST_SHOWN(sharedKey = "consent_mode_request_shown"),
    /**
     * setMarketingAndAnalyticalConsent saves this key and the next one together, both with the
     * same value.
     */
    MARKETING_CONSENT_ACCEPTED(sharedKey = "opt_in_marketing"),
    ANALYTICAL_CONSENT_ACCEPTED(sharedKey = "opt_in_analytics");
}
