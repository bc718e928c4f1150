package com.belriria.student.feature.onboarding.onboarding_item

import com.belriria.student.model.core.TargetLanguage

/**
 * The question an onboarding item screen asks. The source language and level steps list what
 * suits the target language picked before them.
 */
sealed class OnboardingItemStep {
    data object TargetLanguageStep : OnboardingItemStep()

    data class SourceLanguageStep(val selectedTargetLanguage: TargetLanguage) : OnboardingItemStep()

    data class LanguageLevelStep(val selectedTargetLanguage: TargetLanguage) : OnboardingItemStep()
}
