/*
 * Two extension functions let ShopFragment collect its view model's streams: one turns each
 * ShopAction into a purchase, a navigation or finishing the activity, and the other mirrors the
 * loading flag on the swipe-refresh indicator. Both suspend while they collect, so each needs a
 * coroutine of its own.
 */
package com.belriria.student.feature.billing.shop

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.application.xeropan.R
import shop2.ShopAction

/**
 * Carries out the shop's actions: the store's purchase screen, the pro welcome after a verified
 * purchase, the store error, the trial explainer, the family product's info and a price's details.
 */
internal suspend fun ShopFragment.observeShopEvents() {
    viewModel.actions.collect { action ->
        when (action) {
            is ShopAction.StartPurchase -> viewModel.purchase(requireActivity(), action.product)
            ShopAction.ShowProWelcome -> findNavController().navigate(R.id.action_shopFragment_to_branoLorFragment)
            ShopAction.ShowStoreError -> findNavController().navigate(R.id.action_shopFragment_to_storeErrorFragment)
            ShopAction.ShowTrialExplainer -> findNavController().navigate(R.id.action_shopFragment_to_trialExplainerFragment)
            // Finishing the activity closes the whole shop, not just this screen.
            ShopAction.Close -> requireActivity().finish()
            is ShopAction.ShowFamilyProductInfo -> findNavController().navigate(R.id.action_shopFragment_to_familyProductInfoFragment, bundleOf("familyAction" to action.product))
            is ShopAction.ShowPriceCommunication -> findNavController().navigate(R.id.action_shopFragment_to_brabeDexFragment, bundleOf("product" to action.product))
        }
    }
}

/**
 * Shows the refresh indicator while the products load.
 */
internal suspend fun ShopFragment.observeShopState() {
    // Reads binding on every change, so this must only be collected while the view exists.
    viewModel.loadingState.collect { isLoading -> binding.swipeRefresh.isRefreshing = isLoading }
}
