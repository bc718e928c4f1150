/*
 * Shows a bottom sheet about a family product and returns the product to whoever listens for
 * REQUEST_KEY. onCreate hands the navigation argument's family action to the view model before any
 * view exists. onCreateView binds the layout to the view model, and onViewCreated starts a
 * FamilyProductInfoCollector. On dismissal, the first value of the view model's product flow is
 * sent as a fragment result under the PRODUCT key.
 */
package com.belriria.student.feature.billing.family_product_info

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import bindings.FamilyProductInfoBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import familyinfo.FamilyProductInfoCollector
import familyinfo.FamilyProductInfoFragmentArgs
import familyproductinfo.FamilyProductInfoViewModel
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import launcher.LifecycleLauncher

class FamilyProductInfoFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The result listener must use these same keys to receive the product.
         */
        internal const val REQUEST_KEY = "FAMILY_PRODUCT_INFO_REQUEST_KEY"
        internal const val PRODUCT = "FAMILY_PRODUCT_INFO_PRODUCT"
    }

    @Inject
    override lateinit var viewModel: FamilyProductInfoViewModel

    fun provideViewModel(): FamilyProductInfoViewModel {
        return viewModel
    }

    /**
     * This is read lazily from the fragment's argument bundle on first access in onCreate, so
     * navigation must supply the arguments.
     */
    private val arguments: FamilyProductInfoFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        provideViewModel().setFamilyAction(arguments.familyAction)
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    private var currentBinding: FamilyProductInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding =
            DataBindingUtil.inflate<FamilyProductInfoBinding>(
                inflater,
                R.layout.fragment_family_product_info,
                container,
                false
            )
                .apply {
                    lifecycleOwner = viewLifecycleOwner
                    viewModel = this@FamilyProductInfoFragment.provideViewModel()
                }

        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // first() suspends until the flow emits, so the result is sent from a coroutine while
        // super.onDismiss runs at once without waiting. If lifecycleScope is cancelled by
        // destruction before an emission, no result is sent.
        lifecycleScope.launch {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(Pair(PRODUCT, provideViewModel().getProduct().first()))
            )
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this, FamilyProductInfoCollector(this, null))
    }
}
