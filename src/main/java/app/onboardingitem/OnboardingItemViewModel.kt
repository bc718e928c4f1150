/*
 * Declares the contract of an onboarding question screen. It offers flows for the picked choice,
 * the loading state and the list rows, and one-shot actions through ActionSource. It also has the
 * handlers that the screen calls on clicks and dialog answers.
 */
package app.onboardingitem

import action.ActionSource
import app.core.model.SelectableItem
import app.onboarding.ChooserListItem
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemAction
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * One onboarding question (target language, source language or level): the list of choices for
 * the step, the picked choice and the continue button that saves it.
 */
interface OnboardingItemViewModel : ViewModelContract, ActionSource<OnboardingItemAction> {
    /**
     * The picked language, level or other option; null until a choice is made.
     */
    val selectedItem: StateFlow<SelectableItem?>

    /**
     * True while the step's list is refreshed; clicks and continue are ignored meanwhile.
     */
    val isLoading: StateFlow<Boolean>

    /**
     * The step's header, its choices and, on the target language step, a closing divider; empty
     * until a step is set.
     */
    val items: StateFlow<List<ChooserListItem>>

    /**
     * Chooses which of the three questions the screen asks.
     */
    fun setStep(argument: OnboardingItemStep)

    /**
     * Answer of the choice dialog asking whether to learn from the target language: saves the
     * selected level, and switches the source language to English if so chosen.
     */
    fun onChangeOrKeepSourceLanguageChoice(choice: Choice)

    fun onItemClicked(item: ChooserListItem)

    fun onContinueButtonClicked()
}
