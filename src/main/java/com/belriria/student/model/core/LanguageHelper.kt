/*
 * A stateless helper. getSourceLanguages maps a target language's parent to the fixed source set
 * of EN, DE, ES or FR, and filterSourceLanguages narrows such a list and sorts it for display.
 */
package com.belriria.student.model.core

import app.user.repository.UserSettings
import resources.ResourceProvider

/**
 * Works out which languages a target language can be learned in, and in what order they are
 * offered.
 */
object LanguageHelper {

    /**
     * The languages the target language can be taught in, in the order of LanguageRes; none for a
     * language onboarding does not teach.
     */
    fun getSourceLanguages(targetLanguage: TargetLanguage): List<SourceLanguage> =
        when (targetLanguage.parentLanguageRes) {
            // Only the parent language counts: a technical course of English gets English's
            // sources.
            LanguageRes.EN -> LanguageRes.sourceLanguagesForEN
            LanguageRes.DE -> LanguageRes.sourceLanguagesForDE
            LanguageRes.ES -> LanguageRes.sourceLanguagesForES
            LanguageRes.FR -> LanguageRes.sourceLanguagesForFR
            else -> emptySet()
        }.map { SourceLanguage(it) }

    /**
     * Keeps the languages the server has an active language pair for (all of them when it sent no
     * pairs) and orders them by their names as shown, the user's current language first.
     */
    fun filterSourceLanguages(
        languages: List<SourceLanguage>,
        resourceProvider: ResourceProvider,
        currentPlatformLanguage: LanguageRes?,
        userSettings: UserSettings?,
    ): List<SourceLanguage> {
        // Null when there are no settings or no pairs, and then every language is kept. Sorting
        // false before true puts the current language first, then the rest go by shown name: with
        // DE current and Spanish and English besides, DE comes first, then English, then Spanish.
        val activeSourceLanguages = userSettings?.activeLanguagePairs?.map { it.sourceLanguage }
        return languages
            .filter { activeSourceLanguages == null || it in activeSourceLanguages }
            .sortedWith(
                compareBy<SourceLanguage> { it.languageRes != currentPlatformLanguage }
                    .thenBy { resourceProvider.getString(it.nameResId) }
            )
    }
}
