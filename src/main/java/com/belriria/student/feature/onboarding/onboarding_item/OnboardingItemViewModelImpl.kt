/*
 * Drives the onboarding chooser screens for picking a target language, a source language and a
 * language level. The list shown is the `items` flow: it combines the current step with the
 * current selection, and every change of either rebuilds the whole list through createStepItems
 * and loadStepItems. setStep must be called before anything appears, because `step` starts as null
 * and null steps are filtered out. Clicks only change `_selectedItem`. onContinueButtonClicked
 * reads the step and the selection, writes the choice through the repositories, tracks analytics
 * and sends an action to the screen. `isLoading` makes clicks and continue presses return early
 * while refreshStepItems runs.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import androidx.lifecycle.viewModelScope
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.model.core.LanguageHelper
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.UserLanguageHelper
import errorhandling.BaseViewModel
import onboardingitem.LanguageItem
import app.languagelevel.LanguageLevel
import onboardingitem.LanguageLevelItem
import app.onboarding.LoadingItem
import onboardingitem.OtherOptionItem
import onboardingitem.ProgressItem
import onboardingitem.DividerItem
import app.onboarding.ChooserListItem
import onboardingitem.ItemSelectionState
import app.onboardingitem.OnboardingItemViewModel
import onboardingitem.TargetLanguageHeader
import onboardingitem.EnglishSourceLanguageHeader
import onboardingitem.GermanSourceLanguageHeader
import onboardingitem.SpanishSourceLanguageHeader
import onboardingitem.FrenchSourceLanguageHeader
import onboardingitem.EnglishLanguageLevelHeader
import onboardingitem.GermanLanguageLevelHeader
import onboardingitem.SpanishLanguageLevelHeader
import onboardingitem.FrenchLanguageLevelHeader
import app.crashlytics.Crashlytics
import app.core.model.SelectableItem
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Provider
import action.ActionChannelFactory
import resources.ResourceProvider
import analytics.Analytics
import analytics.AnalyticsEvent
import java.util.Locale

class OnboardingItemViewModelImpl(
    private val analytics: Analytics,
    crashlytics: Crashlytics,
    private val appSettingsRepository: AppSettingsRepository,
    userRepository: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val currentSourceLanguageCode: Provider<String>
) : BaseViewModel(crashlytics, userRepository), OnboardingItemViewModel {

    /**
     * Channel of one-off commands to the screen, such as source, target or level chosen, or
     * NoOpAction for a divider click.
     */
    override val actions = ActionChannelFactory.create<OnboardingItemAction>(this)

    /**
     * Stays null until the first accepted click. For languages and levels it holds the underlying
     * value; for the "other" option it holds the OtherOptionItem itself.
     */
    private val _selectedItem = MutableStateFlow<SelectableItem?>(null)

    override val selectedItem: StateFlow<SelectableItem?> = _selectedItem.asStateFlow()

    /**
     * Null until setStep is called. The items flow ignores nulls, so no list is built before that.
     */
    private val step = MutableStateFlow<OnboardingItemStep?>(null)

    private val _isLoading = MutableStateFlow(false)

    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    override val items: StateFlow<List<ChooserListItem>>


    init {
        // Each emission of a non-null step or a selection rebuilds the full list. Each rebuild
        // runs loadStepItems, which fetches the current user again. Until the first build
        // finishes, stateIn serves an empty list.
        this.items = combine(step.filterNotNull(), selectedItem) {
            step, selectedItem ->
            createStepItems(
                step,
                selectedItem
            )
        }
            .stateIn(viewModelScope, sharingStarted, listOf())


        // At construction `step` is still null, so this run only switches isLoading on and off.
        viewModelScope.launch {
            refreshStepItems()
        }
    }

    /**
     * Changing the step does not clear the current selection. The list is rebuilt with the old
     * selection applied to the new step's items.
     */
    override fun setStep(argument: OnboardingItemStep) {
        this.step.value = argument
    }


    override fun onChangeOrKeepSourceLanguageChoice(choice: Choice) {
        viewModelScope.launch {
            // Expects the current selection to be a LanguageLevel. A null selection or an
            // OtherOptionItem makes this cast throw inside the coroutine, and then no level is
            // stored.
            val level = (selectedItem.value as LanguageLevel).level
            userRepository.updateLevel(level)
            // Only this choice moves the source language to English and tells the screen. Any
            // other choice keeps the source and stores only the level.
            if (choice == Choice.CHANGE_SOURCE_TO_TARGET_LANGUAGE) {
                userRepository.updateSourceLanguage(SourceLanguage(LanguageRes.EN))
                actions.send(OnboardingItemAction.SourceLanguageChangedAction(SourceLanguage(LanguageRes.EN)))
            }
            refreshStepItems()
        }
    }


    // Header first, then the step's items, then a trailing item on the target language step
    private suspend fun createStepItems(
        step: OnboardingItemStep,
        selectedItem: SelectableItem?
    ): List<ChooserListItem> {

        return buildList<ChooserListItem> {
            add(
                when (step) {
                    is OnboardingItemStep.TargetLanguageStep -> TargetLanguageHeader

                    is OnboardingItemStep.SourceLanguageStep -> {
                        // The header follows the parent language of the chosen target. For
                        // example, a target whose parent is DE gets GermanSourceLanguageHeader.
                        // Any parent other than EN, DE, ES or FR throws
                        // InvalidTargetLanguageException while the list is being built.
                        when (step.selectedTargetLanguage.parentLanguageRes) {
                            LanguageRes.EN -> EnglishSourceLanguageHeader
                            LanguageRes.DE -> GermanSourceLanguageHeader
                            LanguageRes.ES -> SpanishSourceLanguageHeader
                            LanguageRes.FR -> FrenchSourceLanguageHeader
                            else -> throw InvalidTargetLanguageException()
                        }
                    }

                    is OnboardingItemStep.LanguageLevelStep -> {
                        when (step.selectedTargetLanguage.parentLanguageRes) {
                            LanguageRes.EN -> EnglishLanguageLevelHeader
                            LanguageRes.DE -> GermanLanguageLevelHeader
                            LanguageRes.ES -> SpanishLanguageLevelHeader
                            LanguageRes.FR -> FrenchLanguageLevelHeader
                            else -> throw InvalidTargetLanguageException()
                        }
                    }
                }
            )

            addAll(loadStepItems(step, selectedItem))

            // Only the target language step ends with a DividerItem. Clicking it sends NoOpAction
            // and changes no selection.
            when (step) {
                is OnboardingItemStep.SourceLanguageStep -> {
                }

                is OnboardingItemStep.LanguageLevelStep -> {
                }

                is OnboardingItemStep.TargetLanguageStep -> {
                    add(DividerItem)
                }
            }
        }
    }

    /**
     * Builds the selectable rows without the header. It reads the current user once per call, and
     * each row's state comes from comparing it with the given selection.
     */
    suspend fun loadStepItems(
        step: OnboardingItemStep,
        selectedItem: SelectableItem?
    ): List<ChooserListItem> {

        val user = userRepository.getCurrentUser()

       return when (step) {
            is OnboardingItemStep.SourceLanguageStep -> {

                val languages = LanguageHelper
                    .getSourceLanguages(step.selectedTargetLanguage)

                // The user's current source language and the first emission of the language
                // settings go into the filter. The filtered list may be shorter than the list for
                // the target.
                val currentPlatformLanguage = user.sourceLanguage?.languageRes
                val userSettings = userRepository.observeLanguageSettings()
                LanguageHelper.filterSourceLanguages(
                    languages,
                    resourceProvider,
                    currentPlatformLanguage,
                    userSettings.first()
                ).map {
                    LanguageItem(
                        if (it == selectedItem) {
                            ItemSelectionState.SELECTED
                        } else {
                            ItemSelectionState.DEFAULT
                        },

                        item = it
                    )
                }
            }

            is OnboardingItemStep.TargetLanguageStep -> {

                // The provider is read on every rebuild, so a changed source language code shows
                // up the next time the list is built. The membership flags of the user decide
                // which targets are offered.
                UserLanguageHelper
                    .getTargetLanguages(
                        currentSourceLanguageCode.get(),
                        user.isPublicAdministrationMember,
                        user.isDktMember
                    )
                    .map {
                        LanguageItem(
                            defaultTextResId = if (!it.isEnabled()) {
                                R.string.dkt_language_not_available
                            } else {
                                null
                            },
                            state = if (!it.isEnabled()) {
                                ItemSelectionState.DISABLED
                            } else {
                                if (it == selectedItem) {
                                    ItemSelectionState.SELECTED
                                } else {
                                    ItemSelectionState.DEFAULT
                                }
                            },
                            item = it
                        )
                    }
            }

            is OnboardingItemStep.LanguageLevelStep -> {

                val allLevels = listOf(
                    LanguageLevel.LEVEL_0,
                    LanguageLevel.LEVEL_2,
                    LanguageLevel.LEVEL_4,
                    LanguageLevel.LEVEL_6,
                    LanguageLevel.LEVEL_9
                )

                val englishLanguageLevels = allLevels

                // subList(0, 2) keeps LEVEL_0 and LEVEL_2. It is a view of allLevels, not a copy.
                val otherLanguageLevels = allLevels.subList(0, 2)

                // English offers all five levels, German the first four (LEVEL_0 to LEVEL_6), and
                // Spanish and French the first two. A null target or any other parent language
                // throws.
                val selectableLevels = when (step.selectedTargetLanguage?.parentLanguageRes) {
                    LanguageRes.EN -> {
                        englishLanguageLevels
                    }

                    LanguageRes.DE -> {
                        allLevels.subList(0, 4) // Level 0 to 6 for German
                    }

                    LanguageRes.ES -> {
                        otherLanguageLevels
                    }

                    LanguageRes.FR -> {
                        otherLanguageLevels
                    }

                    else -> {
                        throw InvalidTargetLanguageException()
                    }
                }

                // The "other" row always comes first. It is marked selected whenever the selection
                // is any OtherOptionItem, which is a type check rather than an equality check, so
                // its own state does not matter.
                listOf(
                    OtherOptionItem(
                        if (selectedItem is OtherOptionItem) {
                            ItemSelectionState.SELECTED
                        } else {
                            ItemSelectionState.DEFAULT
                        }
                    )
                ) + selectableLevels.map {
                    LanguageLevelItem(
                        state = if (selectedItem == it) {
                            ItemSelectionState.SELECTED
                        } else {
                            ItemSelectionState.DEFAULT
                        },
                        item = it
                    )
                }
            }
        }
    }

    /**
     * Launches on its own, so callers do not wait for it. When a step is set, items.first()
     * returns the StateFlow's current value, and the flag is then switched off.
     */
    private fun refreshStepItems() {
        viewModelScope.launch {
            _isLoading.value = true

            step.value?.let {
                items.first()
            }

            _isLoading.value = false
        }
    }

    override fun onItemClicked(item: ChooserListItem) {
        // While a refresh runs, clicks are dropped rather than queued.
        if (isLoading.value) {
            return
        }

        when (item) {
            is LanguageItem -> {
                // A click on a row that is already selected or is disabled is ignored, so only
                // DEFAULT rows change the selection.
                if (item.state !== ItemSelectionState.DEFAULT) {
                    return
                }
                this._selectedItem.value = item.item
            }

            is LanguageLevelItem -> this._selectedItem.value = item.item
            is OtherOptionItem -> this._selectedItem.value = item
            is DividerItem -> actions.send(OnboardingItemAction.NoOpAction)
            is LoadingItem -> return
            is ProgressItem -> return
            else -> {

            }
        }
    }

    /**
     * A press while loading is dropped. Otherwise the coroutine suspends until both a selection
     * and a step exist, so pressing with nothing selected waits instead of failing.
     */
    override fun onContinueButtonClicked() {
        if (isLoading.value) {
            return
        }

        viewModelScope.launch {

            val tempSelectedItem = selectedItem.filterNotNull().first()
            val tempStep = step.filterNotNull().first()

            // The target language is stored first, before the step-specific analytics and actions
            // below run for that same step.
            when (tempStep) {
                is OnboardingItemStep.TargetLanguageStep -> {
                    userRepository.updateTargetLanguage(tempSelectedItem as TargetLanguage)
                }

                else -> {

                }
            }

            when (tempStep) {
                is OnboardingItemStep.SourceLanguageStep -> {
                    // The selection must be a SourceLanguage here. Any other type makes the cast
                    // throw.
                    val sourceLang = tempSelectedItem as SourceLanguage

                    userRepository.updateSourceLanguage(sourceLang)

                    // Locale.ROOT keeps the upper-casing the same on every device locale, for
                    // example "en" becomes "EN".
                    analytics.track(
                        AnalyticsEvent.SourceLanguageSelectedEvent(sourceLang.code.uppercase(Locale.ROOT))
                    )

                    // Two actions go out in this order: first the changed source language, then
                    // the selection together with the target it was chosen for.
                    actions.send(OnboardingItemAction.SourceLanguageChangedAction(sourceLang))

                    actions.send(
                        OnboardingItemAction
                            .SourceLanguageSelectedAction(
                                tempStep.selectedTargetLanguage,
                                sourceLang
                            )
                    )
                }

                is OnboardingItemStep.TargetLanguageStep -> {
                    val targetLang = tempSelectedItem as TargetLanguage

                    when (targetLang.code) {
                        // Codes are compared against the base language codes. Any other code,
                        // such as a course, sends no onboarding language event.
                        LanguageRes.EN.code -> AnalyticsEvent.OnboardingEnglishSelected
                        LanguageRes.DE.code -> AnalyticsEvent.OnboardingGermanSelected
                        LanguageRes.ES.code -> AnalyticsEvent.OnboardingSpanishSelected
                        LanguageRes.FR.code -> AnalyticsEvent.OnboardingFrenchSelected
                        else -> null
                    }?.let { analytics.track(it) }

                    analytics.track(
                        AnalyticsEvent.TargetLanguageSelectedEvent(targetLang.code.uppercase(Locale.ROOT))
                    )

                    actions.send(OnboardingItemAction.TargetLanguageSelectedAction(targetLang))
                }

                is OnboardingItemStep.LanguageLevelStep -> {
                    // The level step can hold either a LanguageLevel or the "other" option. A
                    // selection of any other type sends no event and no action.
                    val level = tempSelectedItem

                    if (level is LanguageLevel) {
                        analytics.track(AnalyticsEvent.LevelSelectedEvent(level.level))
                        val selectedLevel: Int? = level.level
                        // The level and the lesson setting are written before
                        // LanguageLevelSelectedAction is sent. A listener that reacts to the
                        // action therefore finds both already stored.
                        viewModelScope.launch {
                            selectedLevel?.let { userRepository.updateLevel(it) }
                            appSettingsRepository.setSrSettings(LessonType.ONBOARDING_LESSON)
                            refreshStepItems()
                            actions.send(OnboardingItemAction.LanguageLevelSelectedAction)
                        }
                    } else if (level is OtherOptionItem) {
                        // -1 in the level event marks the "other" choice, for which no level is
                        // stored.
                        analytics.track(AnalyticsEvent.LevelSelectedEvent(-1))
                        viewModelScope.launch {
                            // A learner who does not know their level takes the placement test.
                            appSettingsRepository.setSrSettings(LessonType.PLACEMENT_TEST)
                            refreshStepItems()
                            actions.send(OnboardingItemAction.LanguageLevelSelectedAction)
                        }
                    }
                }
            }
        }
    }
}
