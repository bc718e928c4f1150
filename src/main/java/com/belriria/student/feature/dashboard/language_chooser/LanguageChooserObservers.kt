/*
 * The collectors the language chooser fragment runs. Both next steps navigate to the chooser
 * destination itself with a new mode, so each step is a new chooser placed on top of the one
 * before. The update flag controls whether the sheet can be closed.
 */
package com.belriria.student.feature.dashboard.language_chooser

import androidx.navigation.fragment.findNavController
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment.Companion.setCancelableAndDraggable
import languagechooser.LanguageChooserArgs
import mm.restartApplication

/**
 * Carries out what the picked language leads to: the chooser's next step (the language's courses,
 * or the languages it is taught in), or, once the new language pair is saved, the app's restart
 * into it.
 */
suspend fun LanguageChooserFragment.observeChooserItems() {
    viewModel.actionEvents.collect { action ->
        when (action) {
            is LanguageChooserAction.NavigateToTechnicalLanguage -> findNavController().navigate(
                R.id.languageChooserFragment,
                LanguageChooserArgs(LanguageChooserMode.TechnicalLanguageMode(action.selectedTargetLanguage)).toBundle(),
            )
            is LanguageChooserAction.NavigateToSourceLanguage -> findNavController().navigate(
                R.id.languageChooserFragment,
                LanguageChooserArgs(
                    LanguageChooserMode.SourceLanguageMode(action.selectedTargetLanguage, action.isNewLanguage)
                ).toBundle(),
            )
            // Nothing in the tree reopens the level chooser after the restart, so the flag is not
            // carried on.
            is LanguageChooserAction.RestartApplication -> requireActivity().restartApplication()
        }
    }
}

/**
 * The sheet stays open while the picked language pair is saved.
 */
suspend fun LanguageChooserFragment.observeSelection() {
    // While the flag is true the sheet can be neither cancelled nor dragged; both come back when
    // the flag turns false.
    viewModel.isUpdateInProgress.collect { setCancelableAndDraggable(!it) }
}
