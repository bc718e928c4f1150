package app.user.repository

import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage

/**
 * A language the user learns together with the language it is taught in.
 */
data class LanguagePair(
    val targetLanguage: TargetLanguage,
    val sourceLanguage: SourceLanguage,
)
