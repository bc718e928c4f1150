/*
 * Decides which target languages a user may pick and which of them are enabled. getTargetLanguages
 * walks the fixed list of learnable languages in order. It keeps the ones whose teaching languages
 * include the user's source language and disables the ones a DKT account cannot learn; public
 * administration members skip all of this. languageFor reuses that same list to resolve the code
 * named in a server error, so it only returns a language the user could also pick.
 */
package com.belriria.student.model.user

import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage

/**
 * Works out which languages a user can learn.
 */
object UserLanguageHelper {

    /**
     * The languages that can be learned, in display order. They are the only entries with a
     * languageId and a speech-recognition locale.
     */
    private val targetLanguageResList = listOf(
        LanguageRes.EN,
        LanguageRes.DE,
        LanguageRes.ES,
        LanguageRes.FR
    )

    /**
     * A DKT account can learn only these. ES and FR are still listed for it, but disabled; they are
     * also the only entries with a disabled icon.
     */
    private val dktTargetLanguageResList = setOf(
        LanguageRes.EN,
        LanguageRes.DE
    )

    /**
     * Gives the source languages each learnable language can be taught in. Any other entry maps to
     * an empty set, so it can never pass the filter in getTargetLanguages.
     */
    private fun sourceLanguagesFor(targetLanguageRes: LanguageRes): Set<LanguageRes> = when (targetLanguageRes) {
        LanguageRes.EN -> LanguageRes.sourceLanguagesForEN
        LanguageRes.DE -> LanguageRes.sourceLanguagesForDE
        LanguageRes.ES -> LanguageRes.sourceLanguagesForES
        LanguageRes.FR -> LanguageRes.sourceLanguagesForFR
        else -> emptySet()
    }

    /**
     * The languages offered to a user whose source language has the given code. A language is
     * offered only when it can be taught in that source language; an unknown code counts as EN, so
     * EN is always offered. A public administration member gets EN only. For a DKT member the
     * languages that account cannot learn are kept in the list but disabled.
     */
    fun getTargetLanguages(
        sourceLanguageCode: String,
        isPublicAdministrationMember: Boolean,
        isDktMember: Boolean
    ): List<TargetLanguage> {
        // This returns before the source language and the DKT flag are read, so a member who is
        // also in DKT still gets EN alone.
        if (isPublicAdministrationMember) {
            return listOf(TargetLanguage(LanguageRes.EN, emptyList(), based = true))
        }
        val sourceLanguageRes = LanguageRes.findByCode(sourceLanguageCode)
        // The result keeps the order of targetLanguageResList. For example, if the source language
        // appears only in sourceLanguagesForEN and sourceLanguagesForFR, the result is EN, then
        // FR.
        return targetLanguageResList
            .filter { sourceLanguageRes in sourceLanguagesFor(it) }
            .map {
                // enabled is true for every user outside DKT. For a DKT member, EN and DE stay
                // enabled, while ES and FR come back disabled.
                TargetLanguage(
                    it,
                    emptyList(),
                    based = true,
                    enabled = !isDktMember || it in dktTargetLanguageResList
                )
            }
    }

    /**
     * The language named in the message of a restart-application error (code 622), which the
     * server sends when the language learned on the server differs from the local one. The message
     * is taken as a language code, compared without case and surrounding spaces. Returns null when
     * none of the languages offered to the user has that code.
     */
    fun languageFor(user: User, message: String): TargetLanguage? {
        // trim drops leading and trailing spaces; letter case is ignored by the equals below.
        val languageCode = message.trim()
        // A user with no source language yet is treated as having EN's code, matching the fallback
        // that findByCode applies to unknown codes.
        return getTargetLanguages(
            user.sourceLanguage?.code ?: LanguageRes.EN.code,
            user.isPublicAdministrationMember,
            user.isDktMember
        ).firstOrNull { it.code.equals(languageCode, ignoreCase = true) }
    }
}
