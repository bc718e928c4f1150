/*
 * Defines the closed set of rows for the settings screen, the in-lesson menu and the shop FAQ.
 * Each row carries a fixed numeric id, a title string resource, an optional description resource,
 * the kind of trailing control and a visual style. Rows that show a toggle or check state are data
 * classes holding that flag, and all other rows are stateless singletons. Because the class is
 * sealed, a `when` over it can list every row without an else branch.
 */
package app.settings.items

import com.application.xeropan.R

import app.core.model.HasLongId

/**
 * The id fills `HasLongId.id`. Ids 0 through 32 are each used once here, so a new row needs an
 * unused id. A null `descStringRes` means the row has no description.
 */
sealed class SettingsItem(override val id: Long, val titleStringRes: Int, val descStringRes: Int?, val actionType: ActionType, val style: SettingStyle) : HasLongId, MenuItem2 {
    /**
     * This row and `SlowAudio` are the only rows that pass a non-null description.
     */
    data object OpenVocabularyLessonForChatbot : SettingsItem(0, R.string.lesson_settings_title_vocabulary_lesson, R.string.lesson_settings_description_vocabulary_lesson, ActionType.ARROW, SettingStyle.LESSON_MENU)

    data object ConversationSpeed : SettingsItem(1, R.string.lesson_settings_title_conversation_speed, null, ActionType.ARROW, SettingStyle.LESSON_MENU)

    /**
     * Data class equality compares `isEnabled`, so `SilentMode(true)` and `SilentMode(false)` are
     * unequal even though both report id 2.
     */
    data class SilentMode(val isEnabled: Boolean) :
        SettingsItem(2, R.string.lesson_settings_title_silent_mode, null, ActionType.SWITCH, SettingStyle.LESSON_MENU)

    data object RestartConversation : SettingsItem(3, R.string.lesson_settings_title_restart_conversation, null, ActionType.NONE, SettingStyle.LESSON_MENU)

    data object RestartTutorial : SettingsItem(4, R.string.lesson_settings_title_restart_tutorial, null, ActionType.NONE, SettingStyle.LESSON_MENU)

    data object ReportError : SettingsItem(5, R.string.lesson_settings_title_report_error, null, ActionType.ARROW, SettingStyle.LESSON_MENU)

    /**
     * The description depends on where the row is shown. `MenuLocation.LESSON_MENU` picks the
     * lesson description, and any other location picks the settings description. The style stays
     * `LESSON_MENU` in both cases, and `type` also takes part in equality.
     */
    data class SlowAudio(val isEnabled: Boolean, val type: MenuLocation) : SettingsItem(
        6, R.string.lesson_settings_title_slow_audio, if (type == MenuLocation.LESSON_MENU) R.string.lesson_settings_description_slow_audio else R.string.settings_slow_audio_description,
        ActionType.SWITCH, SettingStyle.LESSON_MENU
    )

    data object Logout : SettingsItem(7, R.string.settings_logout, null, ActionType.NONE, SettingStyle.SETTING)
    /**
     * This is the only row that uses the `DESTRUCTIVE` style.
     */
    data object DeleteProfile : SettingsItem(8, R.string.settings_delete_profile, null, ActionType.NONE, SettingStyle.DESTRUCTIVE)

    data object DebugUi : SettingsItem(9, R.string.debug_ui, null, ActionType.NONE, SettingStyle.SETTING)
    data object JoinToClassroom : SettingsItem(10, R.string.settings_join_to_classroom, null, ActionType.NONE, SettingStyle.SETTING)

    /**
     * The FAQ rows, ids 11 to 15, all use the `FAQ` style with an arrow and no description.
     */
    data object ShopFaqProVsFreeDifferences : SettingsItem(11, R.string.shop_faq_pro_vs_free_title, null, ActionType.ARROW, SettingStyle.FAQ)
    data object ShopFaq7DayTrial : SettingsItem(12, R.string.shop_faq_7_day_trial_title, null, ActionType.ARROW, SettingStyle.FAQ)
    data object ShopFaqLearnOnMultipleDevices : SettingsItem(13, R.string.shop_faq_learn_on_multiple_devices_title, null, ActionType.ARROW, SettingStyle.FAQ)
    data object ShopFaqGiftPro : SettingsItem(14, R.string.shop_faq_gift_pro_title, null, ActionType.ARROW, SettingStyle.FAQ)
    data object ShopFaqWhyChooseBelririaPro : SettingsItem(15, R.string.shop_faq_why_choose_belriria_pro_title, null, ActionType.ARROW, SettingStyle.FAQ)
    data object ProDetails : SettingsItem(16, R.string.settings_pro_details, null, ActionType.ARROW, SettingStyle.SETTING)
    data object PromotionCode : SettingsItem(17, R.string.settings_promotion_code, null, ActionType.ARROW, SettingStyle.SETTING)
    data object Theme : SettingsItem(18, R.string.settings_theme, null, ActionType.NONE, SettingStyle.SETTING)
    data object Survey : SettingsItem(19, R.string.settings_survey, null, ActionType.ARROW, SettingStyle.SETTING)
    data object RateUs : SettingsItem(20, R.string.settings_rate_us, null, ActionType.ARROW, SettingStyle.SETTING)
    data object LikeOnFacebook : SettingsItem(21, R.string.settings_like_on_facebook, null, ActionType.ARROW, SettingStyle.SETTING)
    data object Faq : SettingsItem(22, R.string.settings_faq, null, ActionType.ARROW, SettingStyle.SETTING)
    data object Blog : SettingsItem(23, R.string.settings_blog, null, ActionType.ARROW, SettingStyle.SETTING)
    data object Terms : SettingsItem(24, R.string.settings_terms_and_conditions, null, ActionType.ARROW, SettingStyle.SETTING)
    data object PrivacyPolicy : SettingsItem(25, R.string.settings_privacy_policy, null, ActionType.ARROW, SettingStyle.SETTING)
    data object ClearCache : SettingsItem(26, R.string.settings_clear_cache, null, ActionType.NONE, SettingStyle.SETTING)
    /**
     * These three theme rows are the only ones with `CHECK_MARK`. Each holds its own `isChecked`,
     * so which one is checked is decided by whoever builds them.
     */
    data class LightMode(val isChecked: Boolean) : SettingsItem(27, R.string.theme_dialog_light_mode, null, ActionType.CHECK_MARK, SettingStyle.SETTING)
    data class DarkMode(val isChecked: Boolean) : SettingsItem(28, R.string.theme_dialog_dark_mode, null, ActionType.CHECK_MARK, SettingStyle.SETTING)
    data class FollowSystemDefault(val isChecked: Boolean) : SettingsItem(29, R.string.theme_dialog_follow_system_default, null, ActionType.CHECK_MARK, SettingStyle.SETTING)
    data object RestorePurchase : SettingsItem(30, R.string.settings_restore_purchase, null, ActionType.ARROW, SettingStyle.SETTING)
    /**
     * This is the last `SETTING` row. `AutomaticChatbotHelp`, which follows, is a `LESSON_MENU`
     * switch that carries `isEnabled` and holds the highest id, 32.
     */
    data object LearningAid : SettingsItem(31, R.string.settings_public_administration_learning_aid, null, ActionType.ARROW, SettingStyle.SETTING)

    // chatbot
    data class AutomaticChatbotHelp(val isEnabled: Boolean) : SettingsItem(32, R.string.lesson_settings_title_automatic_chatbot_help, null, ActionType.SWITCH, SettingStyle.LESSON_MENU)
}
