/*
 * Shows the shop screen and connects it to the injected ShopViewModel. onCreate passes the
 * navigation source to the view model and registers result listeners, so picks from the family
 * product info and billing info screens reach the view model. onCreateView styles the activity
 * window and inflates a data-bound layout tied to the view model. onViewCreated binds the recycler
 * to the view model's items, wires pull-to-refresh and the toolbar menu, and starts the event and
 * state observers. The binding exists only between onCreateView and onDestroyView, so nothing may
 * read it outside that window.
 */
package com.belriria.student.feature.billing.shop

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import billinginfo.setInfoResultListener
import binding.FragmentShopBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.billing.info.InfoType
import familyproductinfo.setFamilyProductInfoResultListener
import javax.inject.Inject
import lifecycleutils.launch
import recycler.BindingAdapter
import recycler.bind
import recyclerutils.bindAppBar
import shop2.ShopFragmentArgs
import shop2.ShopItemClickListener
import shop2.ShopItemDiffer
import shop2.ShopViewModel
import uiextensions.isDark
import uiextensions.setLightNavigationBar
import uiextensions.setLightStatusBar
import uiextensions.setNavigationBarColor
import uiextensions.setStatusBarColor
import windowutils.setEdgeToEdge

class ShopFragment : BaseFragment() {

    /**
     * navArgs resolves lazily, so the arguments are first read at args.source in onCreate, once
     * the fragment is attached.
     */
    private val args by navArgs<ShopFragmentArgs>()

    @Inject
    override lateinit var viewModel: ShopViewModel

    private var currentBinding: FragmentShopBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView clears
     * currentBinding, for example from a callback that outlives the view.
     */
    val binding get() = currentBinding!!

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The source is set first in onCreate, so it is already on the view model before onStart
        // calls viewModel.onStart().
        viewModel.setSource(args.source)

        setFamilyProductInfoResultListener { product ->
            viewModel.onFamilyProductSelected(product)
        }

        // Only a RestorePurchaseSuccess result reaches the view model; every other InfoType result
        // is dropped by the empty else branch.
        setInfoResultListener { infoType ->
            when (infoType) {
                is InfoType.RestorePurchaseSuccess -> {
                    viewModel.onRestorePurchaseSuccess()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These colors and flags change the whole activity window, and nothing in this fragment
        // restores them when it is left.
        requireActivity().apply {
            window.setEdgeToEdge(true)
            setStatusBarColor(R.color.accent_100)
            setNavigationBarColor(R.color.sheet_bg)
            // Light status and navigation bars are requested only when isDark() is false.
            setLightStatusBar(!isDark())
            setLightNavigationBar(!isDark())
        }

        currentBinding = DataBindingUtil.inflate<FragmentShopBinding>(inflater, R.layout.fragment_shop, container, false).apply {
            // Using viewLifecycleOwner ties the binding's observation to the view rather than the
            // fragment, so it stops when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ShopFragment.viewModel

        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLoading(viewModel.loadingState)

        binding.shopRecyclerView.bindAppBar(viewLifecycleOwner, binding.appbarLayout)

        // The collection runs in the view's lifecycleScope, which is cancelled when the view is
        // destroyed. ShopItemDiffer supplies both the diff callback and the view type of each
        // item.
        binding.shopRecyclerView.bind(
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.items,
            adapter = BindingAdapter(
                viewHolderFactory = ShopItemClickListener(this),
                itemCallback = ShopItemDiffer.ITEM_CALLBACK,
                viewTypeOf = ShopItemDiffer::viewType
            )
        )

        // Expects shopContainer to have a LayoutTransition. Enabling CHANGING also animates size
        // changes of children, not only adds and removes.
        binding.shopContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.swipeRefresh.setOnRefreshListener {
            // The activity is read at refresh time and passed to onRefresh.
            viewModel.onRefresh(requireActivity())
        }

        binding.toolbar.setOnMenuItemClickListener {
            viewModel.onChatbotClick()
            // Returning true marks every menu item click as handled, whichever item was tapped.
            true
        }

        launch { observeShopEvents() }
        launch { observeShopState() }
    }

    // endregion

    companion object {
        const val INITIAL_INDEX = 0
    }
}
