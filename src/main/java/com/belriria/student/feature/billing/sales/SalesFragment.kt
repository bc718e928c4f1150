/*
 * Shows the paywall for the SalesMode given in the fragment arguments: onCreate passes the mode to
 * SalesViewModel, and the layout binds to the view model. onViewCreated carries out the view
 * model's actions: opening a web view, finishing the activity, or navigating to the shop or to the
 * info sheet with the InfoType as its "infoType" argument. The binding is held only while the view
 * exists.
 */
package com.belriria.student.feature.billing.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.binding.FragmentSalesBinding
import app.settings.AppSettingsRepository
import billing.sales.impl.SalesAction
import billing.sales.impl.SalesViewModel
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.billing.sales.SalesMode
import com.bumptech.glide.RequestManager
import launcher.LifecycleLauncher
import navigation.NavigationHelper

/**
 * The sales paywall: it shows the offer its mode names, and its call to action leads to the shop's
 * products, where the trial or the purchase is made.
 */
class SalesFragment : BaseFragment() {

    lateinit var appSettings: AppSettingsRepository

    lateinit var salesViewModel: SalesViewModel

    lateinit var requestManager: RequestManager

    override val viewModel get() = salesViewModel

    private var currentBinding: FragmentSalesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Suppress covers the class-less getParcelable, deprecated from Android 13; the !!
        // means arguments without "mode" throw here, before any view exists.
        @Suppress("DEPRECATION")
        salesViewModel.setMode(requireArguments().getParcelable<SalesMode>("mode")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sales, container, false)
        // The view model is set before the root is returned, so the layout's expressions have it
        // from the first binding.
        currentBinding!!.setViewModel(salesViewModel)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) {
            // Each action is handled as it arrives, and every branch needs the activity or the
            // navigation controller, both present once the view exists.
            salesViewModel.actionsAccessor.collect { action ->
                when (action) {
                    is SalesAction.OpenUrl -> NavigationHelper.openWebView(requireActivity(), action.url, null)
                    // Finishes the hosting activity, so the paywall closes together with anything
                    // else that activity shows.
                    SalesAction.Close -> requireActivity().finish()
                    // Both are made in the shop: a trial is the free phase of a subscription.
                    SalesAction.StartTrial, SalesAction.Purchase -> findNavController().navigate(R.id.action_salesFragment_to_shopFragment)
                    is SalesAction.ShowInfo -> findNavController().navigate(R.id.action_salesFragment_to_infoFragment, bundleOf("infoType" to action.infoType))
                }
            }
        }
    }
}
