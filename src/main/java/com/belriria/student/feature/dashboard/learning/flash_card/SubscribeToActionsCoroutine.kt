/*
 * Runs in the fragment to carry out each action the pager view model sends, either moving the
 * pager or posting fragment results for the parent to read.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import androidx.core.os.bundleOf

suspend fun FlashCardsPagerFragment.subscribeToActions() {
    viewModel.actions.collect {
        when (it) {
            is PagerAction.NavigateToNextFlashcard -> {
                binding.pager.setCurrentItem(it.nextFlashCardPosition)
            }
            is PagerAction.NotifyParentAboutCurrentExpression -> {
                // Results go to the fragment manager that holds the parent fragment, so listeners
                // there receive them under this key; requireParentFragment throws if this fragment
                // has no parent.
                val parentFragment = requireParentFragment()
                val parentFragmentManager = parentFragment.parentFragmentManager
                val resultBundle =
                    bundleOf("FLASH_CARDS_PAGER_CURRENT_ITEM" to it.currentExpressionId)
                parentFragmentManager.setFragmentResult(
                    "FLASH_CARDS_PAGER_CURRENT_ITEM_KEY",
                    resultBundle
                )
            }
            PagerAction.ReturnFinishedResult -> {
                val parentFragment = requireParentFragment()
                val parentFragmentManager = parentFragment.parentFragmentManager
                val resultBundle =
                    bundleOf("FLASH_CARDS_PAGER_FINISHED" to viewModel.buildFavouriteState())
                parentFragmentManager.setFragmentResult(
                    "FLASH_CARDS_PAGER_REQUEST_KEY",
                    resultBundle
                )
            }
        }
    }
}
