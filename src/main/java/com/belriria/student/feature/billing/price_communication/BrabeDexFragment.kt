/*
 * Shows price details for the product passed in the navigation arguments. onCreate hands the
 * product to the BrabeDexView view model, the layout reads it through data binding, and one-off
 * actions arrive through subscribeToActions once the view exists. Setting the product in onCreate
 * runs it once per fragment instance, before any view is bound, not every time the view is
 * recreated.
 */
package com.belriria.student.feature.billing.price_communication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.binding.FragmentPriceCommunicationBinding
import app.brabedex.BrabeDexFragmentArgs
import app.brabedex.BrabeDexView
import app.brabedex.subscribeToActions
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import launcher.LifecycleLauncher

/**
 * Bottom sheet with the price and the savings of the product it is opened for; its button leads
 * to the FAQ about prices.
 */
class BrabeDexFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: BrabeDexView

    lateinit var faqUrl: String

    private val args by navArgs<BrabeDexFragmentArgs>()

    private var currentBinding: FragmentPriceCommunicationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args is read lazily, on this first access.
        viewModel.setProduct(args.product)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // apply sets lifecycleOwner and viewModel on the new binding before it is stored, so root
        // is returned with both in place.
        currentBinding = DataBindingUtil.inflate<FragmentPriceCommunicationBinding>(inflater, R.layout.fragment_price_communication, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@BrabeDexFragment.viewModel
        }
        // currentBinding was assigned just above, so the assertion holds here.
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) { subscribeToActions() }
    }
}
