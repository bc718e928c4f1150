/*
 * onViewCreated installs the items' navigation graph with the target language step's arguments. It
 * then enables a back callback only while the shared view model reports a previous step. While the
 * callback is off, back goes to the activity's other handlers.
 */
package com.belriria.student.feature.onboarding.onboarding_item_container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.storyintro.OnboardingStep
import app.storyintro.StoryIntroActivityViewModel
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep
import launcher.LifecycleLauncher

/**
 * Hosts the onboarding items, one step after the other, in its own navigation graph, starting
 * with the target language. Back returns to the step before; on the first step it is left to the
 * activity.
 */
class OnboardingItemContainerFragment : BaseFragment() {

    override lateinit var viewModel: StoryIntroActivityViewModel

    /**
     * The controller is read from the child fragment manager on every use, so it is valid only
     * once the view and its NavHostFragment exist.
     */
    private val navController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.onboarding_items_fragment_container) as NavHostFragment).navController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_onboarding_items_container, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated container gets its saved steps back; the arguments are the first step's.
        navController.setGraph(
            R.navigation.nav_onboarding_items,
            bundleOf("onboardingItemId" to OnboardingStep.TARGET_LANGUAGE.id, "argument" to OnboardingItemStep.TargetLanguageStep)
        )
        // The step shown sets the previous step when it starts.
        val backCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            // This pops one step inside the child graph only, never the container itself.
            navController.popBackStack()
        }
        LifecycleLauncher.launch(this) {
            // A null value marks the first step, for example the target language step, where back
            // is left to the activity.
            viewModel.previousStep.collect { backCallback.isEnabled = it != null }
        }
    }
}
