/*
 * One-shot results of the language chooser: opening the source or technical language step for a
 * chosen target language, or restarting the app with or without the level chooser afterwards.
 */
package com.belriria.student.feature.dashboard.language_chooser

import com.belriria.student.model.core.TargetLanguage

sealed class LanguageChooserAction {
    data class NavigateToSourceLanguage(val selectedTargetLanguage: TargetLanguage, val isNewLanguage: Boolean) : LanguageChooserAction()

    data class NavigateToTechnicalLanguage(val selectedTargetLanguage: TargetLanguage) : LanguageChooserAction()

    data class RestartApplication(val showLevelChooserAfterRestart: Boolean) : LanguageChooserAction()

}
