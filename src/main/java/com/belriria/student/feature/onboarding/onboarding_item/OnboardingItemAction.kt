package com.belriria.student.feature.onboarding.onboarding_item

import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage

/**
 * One-shot actions of an onboarding item screen.
 */
sealed class OnboardingItemAction {
    /**
     * The user's source language was saved, so the screen can switch to it.
     */
    data class SourceLanguageChangedAction(val sourceLanguage: SourceLanguage) : OnboardingItemAction()

    /**
     * The source language step is done; onboarding goes on with this language pair.
     */
    data class SourceLanguageSelectedAction(
        val targetLanguage: TargetLanguage,
        val sourceLanguage: SourceLanguage,
    ) : OnboardingItemAction()

    /**
     * The target language step is done with this language.
     */
    data class TargetLanguageSelectedAction(val targetLanguage: TargetLanguage) : OnboardingItemAction()

    /**
     * The level step is done; onboarding goes on with the story intro.
     */
    data object LanguageLevelSelectedAction : OnboardingItemAction()

    /**
     * Sent for a click that does nothing, such as on the divider.
     */
    data object NoOpAction : OnboardingItemAction()
}
