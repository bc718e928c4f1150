/*
 * Every Language property comes from the parent language, except code, languageId and isTechnical,
 * which prefer the learned course when one is set. For example, with a learned course, code
 * returns the course's code, while the icons and the name stay the language's.
 */
package com.belriria.student.model.core

import kotlinx.parcelize.Parcelize

/**
 * A language the user can learn, with the courses it offers and the course picked from them, if
 * any. Parcelable, so it can travel as a navigation argument.
 */
@Parcelize
data class TargetLanguage(
    /**
     * The language itself. A picked course belongs to this language.
     */
    val parentLanguageRes: LanguageRes,
    /**
     * The technical courses of the language. Empty when it has none.
     */
    val courses: List<Course>,
    /**
     * True when the language was built straight from a LanguageRes, as the chatbot, the profile
     * placeholder and the onboarding list do.
     */
    val based: Boolean,
    /**
     * The course the user learns in this language, or null when only the language is picked.
     */
    val learnedCourse: Course? = null,
    private val enabled: Boolean = true,
) : Language {
    /**
     * Selected and default states both use the language's image, like SourceLanguage.
     */
    override val selectedIconRes: Int
        get() = parentLanguageRes.imageResId
    /**
     * Forwarded from the parent language, null or not.
     */
    override val disabledIconRes: Int?
        get() = parentLanguageRes.disabledImageResId
    override val defaultIconRes: Int
        get() = parentLanguageRes.imageResId
    /**
     * The code of the learned course when there is one, otherwise the language's code.
     */
    override val code: String
        get() = learnedCourse?.courseRes?.code ?: parentLanguageRes.code
    /**
     * The course's id wins only when it is not null; a course without an id falls back to the
     * language's id.
     */
    override val languageId: Int?
        get() = learnedCourse?.courseRes?.languageId ?: parentLanguageRes.languageId
    /**
     * The localized name of the language, unlike SourceLanguage, which shows the name in the
     * language itself.
     */
    override val nameResId: Int
        get() = parentLanguageRes.nameResId
    /**
     * False with no learned course, or when its course is not technical.
     */
    override val isTechnical: Boolean
        get() = learnedCourse?.courseRes?.isTechnical == true

    /**
     * False when the user cannot pick this language, for example a language a DKT account cannot
     * learn.
     */
    fun isEnabled(): Boolean = enabled
}
