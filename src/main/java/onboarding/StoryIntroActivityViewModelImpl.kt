/*
 * Keeps the onboarding step the story intro came from and exposes it to the screen as a read-only
 * StateFlow.
 */
package onboarding

import app.crashlytics.Crashlytics
import app.storyintro.OnboardingStep
import app.storyintro.StoryIntroActivityViewModel
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StoryIntroActivityViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), StoryIntroActivityViewModel {

    /**
     * Stays null until setPreviousStep is called, and becomes null again when it is called with
     * null.
     */
    private val _previousStep = MutableStateFlow<OnboardingStep?>(null)

    override val previousStep: StateFlow<OnboardingStep?> = _previousStep.asStateFlow()

    /**
     * Each call replaces the value; setting a step equal to the current one emits nothing, because
     * StateFlow skips equal values.
     */
    override fun setPreviousStep(step: OnboardingStep?) {
        _previousStep.value = step
    }
}
