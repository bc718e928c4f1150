/*
 * Shows the trial explainer screen with a toolbar. onCreateView inflates a data-bound layout tied
 * to the injected TrialExplainerViewModel and styles the activity window edge to edge.
 * onViewCreated wires the back arrow to navigate up and the menu to the view model's chatbot
 * action, starts the trial event observer, and hands the scroll container and app bar to
 * manageInsets. There is no non-null binding accessor, so each currentBinding!! throws if the view
 * is already destroyed.
 */
package com.belriria.student.feature.billing.trial_explainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import binding.FragmentTrialExplainerBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import javax.inject.Inject
import lifecycleutils.launch
import app.providers.analytics.TrialExplainerViewModel
import uiextensions.isDark
import uiextensions.manageInsets
import uiextensions.setLightNavigationBar
import uiextensions.setLightStatusBar
import uiextensions.setNavigationBarColor
import uiextensions.setStatusBarColor
import windowutils.setEdgeToEdge

class TrialExplainerFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: TrialExplainerViewModel

    private var currentBinding: FragmentTrialExplainerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate<FragmentTrialExplainerBinding>(inflater, R.layout.fragment_trial_explainer, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TrialExplainerFragment.viewModel
        }

        // The window is styled after inflation, and nothing in this fragment resets these colors
        // when it is left.
        requireActivity().apply {
            this.window.setEdgeToEdge(true)
            setStatusBarColor(R.color.accent_100)
            setNavigationBarColor(R.color.sheet_bg)
            setLightStatusBar(!isDark())
            setLightNavigationBar(!isDark())
        }

        // currentBinding was assigned just above, so this !! cannot fail.
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // navigateUp leaves this destination through the navigation graph rather than finishing
        // the activity.
        currentBinding!!.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }


        currentBinding!!.toolbar.setOnMenuItemClickListener {
            // Returning true consumes every menu item click, whichever item was tapped.
            viewModel.onChatbotClick()
            true
        }

        launch { observeTrialEvents() }

        currentBinding!!.scrollContainer.manageInsets(
            viewLifecycleOwner,
            currentBinding!!.appbarLayout,
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
