/*
 * Shows store errors in a cancelable bottom sheet. onCreateView inflates a data-bound layout tied
 * to the injected StoreErrorViewModel and makes the dialog cancelable. onViewCreated then starts
 * observing store errors. The binding is held only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.billing.store_error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import binding.FragmentStoreErrorBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import javax.inject.Inject
import lifecycleutils.launch
import app.storeerror.StoreErrorViewModel

class StoreErrorFragment : BaseBottomSheetDialogFragment() {

    @Inject
    override lateinit var viewModel: StoreErrorViewModel

    private var currentBinding: FragmentStoreErrorBinding? = null
    /**
     * Throws if read after onDestroyView sets currentBinding back to null.
     */
    private val binding get() = currentBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate<FragmentStoreErrorBinding>(inflater, R.layout.fragment_store_error, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@StoreErrorFragment.viewModel
        }

        // Lets the user dismiss the sheet; it is set on every view creation.
        setCancelable(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launch { observeStoreErrors() }
    }

}
