/*
 * Binds the Pro details layout to ProDetailsViewModel and turns each action from its flow into
 * navigation. The four outcomes are closing the host activity, popping the back stack, opening the
 * info screen, or opening the store's subscription page. The binding exists only between
 * onCreateView and onDestroyView, and actions are collected from onViewCreated on.
 */
package com.belriria.student.feature.dashboard.settings.pro_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.binding.FragmentProDetailsBinding
import app.settings.proDetails.ProDetailsAction
import app.settings.proDetails.ProDetailsViewModel
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import launcher.LifecycleLauncher
import navigation.NavigationHelper

/**
 * The user's Pro subscription, opened from the settings: manage it in the store, or restore a
 * purchase. Its view model's actions are carried out here.
 */
class ProDetailsFragment : BaseFragment() {

    /**
     * Must be set before the view is created, since the layout binds to it.
     */
    override lateinit var viewModel: ProDetailsViewModel

    private var currentBinding: FragmentProDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! calls below rely on the binding having just been stored here.
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pro_details, container, false)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) {
            // ShowInfo passes its infoType under the "infoType" key of the info screen's
            // arguments, and OpenStore hands its storeId to the store's subscription page.
            viewModel.getActionsFlow().collect { action ->
                when (action) {
                    // Close ends the whole host activity, while Back only leaves this screen
                    // within the settings graph.
                    ProDetailsAction.Close -> requireActivity().finish()
                    ProDetailsAction.Back -> findNavController().popBackStack()
                    is ProDetailsAction.ShowInfo ->
                        findNavController().navigate(R.id.action_proDetailsFragment_to_infoFragment, bundleOf("infoType" to action.infoType))
                    is ProDetailsAction.OpenStore -> NavigationHelper.openPlayStoreSubscriptions(requireActivity(), action.storeId)
                }
            }
        }
    }
}
