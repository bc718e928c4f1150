/*
 * Binds the in-app message layout to InAppMessageView, hands it the message from the nav
 * arguments, and collects its actions through SubscribeToActionsCollector, which is given this
 * fragment.
 */
package com.belriria.student.feature.in_app_message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.binding.FragmentInAppMessageBinding
import app.inappmessage.InAppMessageFragmentArgs
import app.inappmessage.InAppMessageView
import app.inappmessage.SubscribeToActionsCollector
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import launcher.LifecycleLauncher

/**
 * A message from the server over the dashboard, with one or two buttons; a tap marks it read,
 * does what the button says and closes the sheet.
 */
class InAppMessageFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: InAppMessageView

    private val args by navArgs<InAppMessageFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentInAppMessageBinding>(inflater, R.layout.fragment_in_app_message, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // Qualified with the fragment, because inside apply the bare name viewModel refers to
            // the binding's property.
            viewModel = this@InAppMessageFragment.viewModel
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation from the same argument.
        viewModel.setInAppMessage(args.inAppMessage)
        LifecycleLauncher.launch(this) { SubscribeToActionsCollector(this@InAppMessageFragment).subscribe() }
    }
}
