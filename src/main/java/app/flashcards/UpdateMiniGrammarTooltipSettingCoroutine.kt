package app.flashcards

import kotlinx.coroutines.flow.collect
import usersettings.SettingKey

// Stores that the mini grammar tooltip of the validation sheet was shown; errors go through the view model's error handling
suspend fun LessonItemContainerViewModel.UpdateMiniGrammarTooltipSettingCoroutine() {
    // The flow is cold, so nothing is saved until collect() at the end runs it; a retry stores it
    // again.
    settingsRepository.saveSettings(
        mapOf(SettingKey.VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN to java.lang.Boolean.TRUE)
    ).processErrors {
        retry("updateValidationSheetMiniGrammarTooltipShownUserSetting") { UpdateMiniGrammarTooltipSettingCoroutine() }
    }.collect()
}
