/*
 * Invoked with a scope, it starts a side job that waits for the first selection. It then collects
 * the view model's actions on the caller's coroutine until that scope ends. A language pick
 * reopens the item fragment with the next step's id and its argument, and the level pick leaves
 * for the story intro.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.storyintro.OnboardingStep
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.story_intro.StoryIntroStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Carries out what the onboarding item view model sends: a picked target language opens the
 * source language step, a picked source language the level step, both for that target language;
 * a picked level starts the story intro.
 * It also brings the continue button in once a choice is made. Launched as a block while the
 * screen is started.
 */
class HelpLabelBinder(private val fragment: OnboardingItemFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            // first suspends until a non-null selection exists, so the button animates in once
            // even if the user changes the choice later.
            fragment.viewModel.selectedItem.filterNotNull().first()
            OnboardingItemFragment.animateButtonContainerIn(fragment)
        }
        // The caller suspends here for the rest of the scope, while the job launched above runs
        // alongside.
        fragment.viewModel.actions.collect { action ->
            when (action) {
                is OnboardingItemAction.TargetLanguageSelectedAction -> openStep(
                    OnboardingStep.SOURCE_LANGUAGE,
                    OnboardingItemStep.SourceLanguageStep(action.targetLanguage)
                )
                is OnboardingItemAction.SourceLanguageSelectedAction -> openStep(
                    OnboardingStep.LANGUAGE_LEVEL,
                    OnboardingItemStep.LanguageLevelStep(action.targetLanguage)
                )
                // The story intro always starts at its FIRST stage from here.
                OnboardingItemAction.LanguageLevelSelectedAction -> fragment.findNavController().navigate(
                    R.id.action_onboardingItemFragment_to_storyIntroFragment,
                    bundleOf("stage" to StoryIntroStage.FIRST)
                )
                // The saved source language and a click on the divider need nothing from the
                // screen.
                is OnboardingItemAction.SourceLanguageChangedAction, OnboardingItemAction.NoOpAction -> Unit
            }
        }
    }

    /**
     * The bundle uses the same "onboardingItemId" and "argument" keys the container sets for the
     * first step, so every item screen reads its step the same way.
     */
    private fun openStep(step: OnboardingStep, argument: OnboardingItemStep) {
        fragment.findNavController().navigate(
            R.id.action_onboardingItemFragment_self,
            bundleOf("onboardingItemId" to step.id, "argument" to argument)
        )
    }
}
