/*
 * Builds the rows for each step of the language chooser: the target languages, the courses of a
 * picked language, and the source languages it is taught in. Each step compares its rows with the
 * selected item to mark one row SELECTED.
 */
package com.belriria.student.feature.dashboard.language_chooser

import app.onboarding.ChooserListItem
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import chooser.LanguageItem
import com.belriria.student.model.core.LanguageHelper
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.user.UserLanguageHelper
import kotlinx.coroutines.flow.first
import mk.LanguageProgress
import onboardingitem.ItemSelectionState
import resources.ResourceProvider
import javax.inject.Provider

/**
 * The languages the user can learn in the user's source language. For a user without Pro every
 * language but the one learned now is locked; a language the user's account cannot learn is
 * disabled. The rows show no course progress.
 */
internal suspend fun mapTargetLanguageList(
    userRepository: UserRepository,
    appSettingsRepository: AppSettingsRepository,
    resourceProvider: ResourceProvider,
    selectedItem: LanguageItem?,
    progress: LanguageProgress?,
): List<ChooserListItem> {
    val user = userRepository.getCurrentUser()
    // The user's own source language wins; the app setting is used only when the user has none.
    val sourceLanguageCode = user.sourceLanguage?.code ?: appSettingsRepository.getCurrentSourceLanguage().code
    // The target languages depend on the source language and on the user's two memberships.
    return UserLanguageHelper.getTargetLanguages(sourceLanguageCode, user.isPublicAdministrationMember, user.isDktMember)
        .map {
            // For a non-Pro user, only rows whose parentLanguageRes matches that of the user's
            // current target language are unlocked, and all others are locked. For a Pro user
            // nothing is locked.
            LanguageItem(
                state = when {
                    // Checked first, so a disabled language shows as disabled even when it is the
                    // selected one.
                    !it.isEnabled() -> ItemSelectionState.DISABLED
                    it == selectedItem?.language -> ItemSelectionState.SELECTED
                    else -> ItemSelectionState.DEFAULT
                },
                language = it,
                isLocked = !user.isPro && it.parentLanguageRes != user.targetLanguage?.parentLanguageRes,
            )
        }
}

/**
 * The courses of the language picked in the previous step.
 */
internal fun mapTechnicalListLanguageList(
    mode: LanguageChooserMode.TechnicalLanguageMode,
    resourceProvider: ResourceProvider,
    selectedItem: LanguageItem?,
    progress: LanguageProgress?,
): List<ChooserListItem> = mode.selectedTargetLanguage.courses.map {
    // Course rows have no language, and selection compares courses, not languages.
    LanguageItem(
        state = if (it == selectedItem?.course) ItemSelectionState.SELECTED else ItemSelectionState.DEFAULT,
        language = null,
        course = it,
    )
}

/**
 * The languages the picked language is taught in, as onboarding lists them: those the server has
 * a language pair for, the device's language first.
 */
internal suspend fun mapSourceLanguageList(
    mode: LanguageChooserMode.SourceLanguageMode,
    userRepository: UserRepository,
    currentSourceLanguageCode: Provider<String>,
    resourceProvider: ResourceProvider,
    selectedItem: LanguageItem?,
): List<ChooserListItem> = LanguageHelper.filterSourceLanguages(
    LanguageHelper.getSourceLanguages(mode.selectedTargetLanguage),
    resourceProvider,
    LanguageRes.findByCode(currentSourceLanguageCode.get()),
    userRepository.observeLanguageSettings().first(),
).map {
    // The code provider is read, and the first language settings value awaited, once per call, so
    // the list does not follow later changes.
    LanguageItem(
        state = if (it == selectedItem?.language) ItemSelectionState.SELECTED else ItemSelectionState.DEFAULT,
        language = it,
    )
}
