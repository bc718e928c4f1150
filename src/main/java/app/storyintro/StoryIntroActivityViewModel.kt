/*
 * Exposes the back target as read-only state that changes only through setPreviousStep.
 */
package app.storyintro

import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by the onboarding item container and the screens it hosts, for as long as their activity
 * lives: it knows where a back press returns to.
 */
interface StoryIntroActivityViewModel : ViewModelContract {

    /**
     * The step a back press returns to; null on the first step, where back leaves the container
     * to the activity.
     */
    val previousStep: StateFlow<OnboardingStep?>

    /**
     * Passing null marks the first step, where back leaves the container.
     */
    fun setPreviousStep(step: OnboardingStep?)
}
