/*
 * A step travels as the "argument" entry of an item screen's bundle, next to the step id.
 * HelpLabelBinder builds each later step from the target language just picked.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import android.os.Parcelable
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * The question an onboarding item screen asks. The source language and level steps list what
 * suits the target language picked before them. Parcelable, as it travels in the screen's
 * navigation arguments.
 */
sealed class OnboardingItemStep : Parcelable {
    /**
     * This is the first step and carries no data, since nothing has been chosen yet.
     */
    @Parcelize
    data object TargetLanguageStep : OnboardingItemStep()

    @Parcelize
    data class SourceLanguageStep(val selectedTargetLanguage: TargetLanguage) : OnboardingItemStep()

    @Parcelize
    data class LanguageLevelStep(val selectedTargetLanguage: TargetLanguage) : OnboardingItemStep()
}
