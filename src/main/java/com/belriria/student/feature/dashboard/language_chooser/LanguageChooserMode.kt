/*
 * Parcelable step of the language chooser, passed through navigation arguments: picking a target
 * language, or picking a source or technical language for a target language that is already
 * chosen.
 */
package com.belriria.student.feature.dashboard.language_chooser

import android.os.Parcelable
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

sealed class LanguageChooserMode: Parcelable {

    @Parcelize
    data object TargetLanguageMode: LanguageChooserMode()

    @Parcelize
    data class SourceLanguageMode(
        val selectedTargetLanguage: TargetLanguage,
        val isNewLanguage: Boolean
    ): LanguageChooserMode()

    @Parcelize
    data class TechnicalLanguageMode(
        val selectedTargetLanguage: TargetLanguage
    ): LanguageChooserMode()
}
