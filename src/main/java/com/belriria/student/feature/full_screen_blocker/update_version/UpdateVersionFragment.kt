/*
 * Binds the update layout to UpdateVersionViewModel. Once the view exists, it fills the view model
 * from the nav arguments and collects the view model's actions.
 */
package com.belriria.student.feature.full_screen_blocker.update_version

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.updateversion.UpdateVersionFragmentArgs
import app.updateversion.UpdateVersionViewModel
import app.updateversion.subscribeToActions
import binding.FragmentUpdateVersionBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import launcher.LifecycleLauncher

/**
 * The update the app requires: the message and the button's label come from the arguments; the
 * button opens the app's store page.
 */
class UpdateVersionFragment : BaseFragment() {

    override lateinit var viewModel: UpdateVersionViewModel

    /**
     * Read lazily from the arguments the graph was started with.
     */
    private val args by navArgs<UpdateVersionFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentUpdateVersionBinding>(inflater, R.layout.fragment_update_version, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // Qualified with the fragment, because inside apply the bare name viewModel refers to
            // the binding's property.
            viewModel = this@UpdateVersionFragment.viewModel
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so after recreation the content is set again from the same
        // arguments.
        viewModel.setContent(args.message, args.primaryButtonLabel)
        LifecycleLauncher.launch(this) { subscribeToActions() }
    }
}
