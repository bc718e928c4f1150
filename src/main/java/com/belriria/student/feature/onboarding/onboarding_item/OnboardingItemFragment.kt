/*
 * Shows one onboarding step as a list of selectable items, backed by an injected view model and a
 * shared story-intro view model. onCreate hands the navigation argument to the view model.
 * onCreateView inflates the binding, and onViewCreated wires the list, the help label and a
 * fragment-result listener. onStart reports the previous step and parks the button container off
 * screen until an item is selected. The companion's animateButtonContainerIn later brings the
 * container in and switches the bar colour to match.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.FragmentOnboardingItemBinding

import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment

import fj.ChoiceResultListener
import fj.OnboardingItemArgs
import app.onboardingitem.OnboardingItemViewModel
import fj.bind

import app.storyintro.OnboardingStep
import app.storyintro.StoryIntroActivityViewModel

import animation.AnimationRunner

import config.RemoteConfigProvider

import activityutils.ActivityTransitions

import launcher.LifecycleLauncher

import javax.inject.Inject

class OnboardingItemFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! access here, including
     * animateButtonContainerIn, relies on being called inside that window.
     */
    private var currentBinding: FragmentOnboardingItemBinding? = null

    @Inject
    override lateinit var viewModel: OnboardingItemViewModel

    @Inject
    lateinit var sharedViewModel: StoryIntroActivityViewModel

    @Inject
    lateinit var animationRunner: AnimationRunner

    private val args: OnboardingItemArgs by navArgs()

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the step in onCreate runs once per fragment instance, before any binding reads
        // the view model.
        viewModel.setStep(args.argument)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_item, container, false)
        currentBinding!!.viewModel = viewModel
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance survives, for example on the back stack.
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        // The previous step is derived from onboardingItemId, not from args.argument.
        sharedViewModel.setPreviousStep(OnboardingStep.fromId(args.onboardingItemId).previous())
        currentBinding!!.apply {
            val buttonContainerHeight = resources.getDimension(R.dimen.onboarding_button_container_height_with_elevation)
            // With nothing selected, the container is pushed down by its own height, elevation
            // included, which hides it. If that dimension is 80dp, translationY stays 80dp until
            // an item is picked, then becomes 0.
            buttonContainer.translationY = if (this@OnboardingItemFragment.viewModel.selectedItem.value == null) buttonContainerHeight else 0F

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bar colour follows selection state: base_background before any selection, sheet_bg
        // once the button sheet is showing, the same colour animateButtonContainerIn applies.
        ActivityTransitions.setSystemBarColor(requireActivity(), if (viewModel.selectedItem.value == null) R.color.base_background else R.color.sheet_bg)
        super.onViewCreated(view, savedInstanceState)

        currentBinding!!.recyclerView.bind(
            viewLifecycleOwner,
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false),
            viewModel.items,
            { state ->
                viewModel.onItemClicked(state)
            }
        )

        LifecycleLauncher.launch(this, HelpLabelBinder(this))

        setChoiceResultListener()

    }


    private fun setChoiceResultListener() {
        // Results posted under this key by another fragment are handled by ChoiceResultListener,
        // bound to this fragment.
        setFragmentResultListener("CHOICE_REQUEST_KEY", ChoiceResultListener(this))
    }

    companion object {

        const val DEFAULT_VALUE = 0
        /**
         * Reverses the off-screen offset set in onStart and needs a live binding. It switches the
         * bar to sheet_bg before animating the container.
         */
        fun animateButtonContainerIn(fragment: OnboardingItemFragment) {
            fragment.apply {
                ActivityTransitions.setSystemBarColor(
                    requireActivity(),
                    R.color.sheet_bg
                )

                animationRunner.animateIn(currentBinding!!.buttonContainer)
            }
        }

    }
}
