/*
 * Each stage comes from the navigation arguments and is set on the view model in onCreate, before
 * the view reads it. Continue asks the view model to advance, and the fragment turns its actions
 * into navigation. A new stage reopens this fragment through its self action with that stage. The
 * lesson action opens the study plan with the lesson type the view model chose.
 */
package com.belriria.student.feature.onboarding.story_intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.onboarding.storyintro.ActionStoryIntroFragmentSelf
import app.onboarding.storyintro.StoryIntroAction
import app.onboarding.storyintro.StoryIntroFragmentArgs
import app.onboarding.storyintro.StoryIntroViewModel
import app.storyintro.StoryIntroActivityViewModel
import binding.FragmentStoryIntroBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import launcher.LifecycleLauncher

/**
 * One stage of the story told after the onboarding items, in the items' container: continue
 * opens the next stage, and the last one opens the study plan with the intro lesson it names.
 */
class StoryIntroFragment : BaseFragment() {

    override lateinit var viewModel: StoryIntroViewModel

    /**
     * Shared with the items' container, which carries out back: from here it returns to the
     * screen before.
     */
    lateinit var onboardingItemContainerViewModel: StoryIntroActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which reads stage.value with !! and would throw if it
        // were still null.
        viewModel.setStage(StoryIntroFragmentArgs.fromBundle(requireArguments()).stage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentStoryIntroBinding>(inflater, R.layout.fragment_story_intro, container, false)
        // The text is set once from the stage the fragment was created with; a later stage opens a
        // new fragment instead of updating this view.
        binding.storyText.setText(viewModel.stage.value!!.textResId)
        // The click only notifies the view model; the navigation that follows comes through the
        // actions collected in onViewCreated.
        binding.continueButton.setOnClickListener { viewModel.onContinueButtonClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) {
            // StageChanged reopens this fragment for the next stage. OpenLesson leaves the story
            // for the study plan, passing lessonType under "lessonType".
            viewModel.actions.collect { action ->
                when (action) {
                    is StoryIntroAction.StageChanged -> findNavController().navigate(ActionStoryIntroFragmentSelf(action.stage))
                    is StoryIntroAction.OpenLesson -> findNavController().navigate(
                        R.id.action_storyIntroFragment_to_studyPlanFragment,
                        bundleOf("lessonType" to action.lessonType)
                    )
                }
            }
        }
    }
}
