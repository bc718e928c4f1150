/*
 * Drives a language picker screen that runs in one of three modes: target language, technical
 * course or source language. The caller sets the mode first through setLanguageChooserMode.
 * listItems then combines the mode, the current selection and the fetched language progress into
 * the row list, and rebuilds it whenever any of the three changes. The next button reads the
 * selection and the mode and either sends a navigation action or, in source mode, runs the
 * language update and asks for an app restart, with isUpdateInProgress and the job handle keeping
 * runs from overlapping.
 */
package com.belriria.student.feature.dashboard.language_chooser

import androidx.lifecycle.viewModelScope
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import errorhandling.BaseViewModel
import app.onboarding.ChooserListItem
import onboardingitem.ItemSelectionState
import chooser.LanguageItem
import app.user.repository.UserRepository
import resources.ResourceProvider
import analytics.Analytics
import analytics.AnalyticsEvent
import app.crashlytics.Crashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import action.ActionChannelFactory
import languagechooser.LanguageChooserViewModel
import mk.LanguageProgress
import mk.findLanguageProgress
import app.settings.AppSettingsRepository
import javax.inject.Provider

class LanguageChooserViewModelImpl(
    private val analytics: Analytics,
    crashlytics: Crashlytics,
    appSettingsRepository: AppSettingsRepository,
    userRepository: UserRepository,
    resourceProvider: ResourceProvider,
    currentSourceLanguageCode: Provider<String>,
) : BaseViewModel(crashlytics, userRepository), LanguageChooserViewModel {

    /**
     * Null until the user picks a row; onNextButtonClicked suspends on this flow until a non-null
     * value arrives.
     */
    private val _selectedItem = MutableStateFlow<LanguageItem?>(null)
    override val selectedItem: StateFlow<LanguageItem?> = _selectedItem.asStateFlow()

    /**
     * Null until setLanguageChooserMode runs; listItems filters nulls out, so no list is built
     * before a mode exists.
     */
    private val _languageChooserMode = MutableStateFlow<LanguageChooserMode?>(null)
    override val languageChooserMode: StateFlow<LanguageChooserMode?> = _languageChooserMode.asStateFlow()

    private val _isUpdateInProgress = MutableStateFlow(false)
    override val isUpdateInProgress: StateFlow<Boolean> = _isUpdateInProgress.asStateFlow()

    /**
     * Carries one-off navigation and restart events for the screen to consume.
     */
    val actions = ActionChannelFactory.create<LanguageChooserAction>(this)
    override val actionEvents get() = actions

    /**
     * Holds the running click coroutine so its isActive flag can reject further clicks until it
     * ends.
     */
    private var nextButtonJob: Job? = null

    /**
     * The learner's saved progress, fetched only for target and technical modes; while it is null,
     * onNextButtonClicked counts the chosen language as new.
     */
    private val profileProgress = MutableStateFlow<LanguageProgress?>(null)
    /**
     * Started eagerly with an empty list, so rows appear as soon as a mode is set, and any change
     * to mode, selection or progress re-runs the matching mapper.
     */
    override val listItems: StateFlow<List<ChooserListItem>> =
        combine(
            languageChooserMode.filterNotNull(),
            _selectedItem,
            profileProgress
        ) { mode, selectedItem, currentTargetLanguageProgress ->
            when (mode) {
                is LanguageChooserMode.TargetLanguageMode -> {
                    mapTargetLanguageList(
                        userRepository,
                        appSettingsRepository,
                        resourceProvider,
                        selectedItem,
                        currentTargetLanguageProgress
                    )
                }
                is LanguageChooserMode.TechnicalLanguageMode -> {
                    mapTechnicalListLanguageList(
                        mode,
                        resourceProvider,
                        selectedItem,
                        currentTargetLanguageProgress
                    )
                }
                is LanguageChooserMode.SourceLanguageMode -> {
                    mapSourceLanguageList(
                        mode,
                        userRepository,
                        currentSourceLanguageCode,
                        resourceProvider,
                        selectedItem
                    )
                }
                else -> {
                    // Any mode outside the three handled ones yields no rows.
                    emptyList()
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override fun setLanguageChooserMode(mode: LanguageChooserMode) {
        // The mode is published before the progress fetch, so the list renders at once with null
        // progress and renders again when the progress arrives.
        _languageChooserMode.value = mode

        // The source-language list never reads progress, so no fetch is made in that mode.
        if (mode is LanguageChooserMode.SourceLanguageMode) return

        viewModelScope.launch {
            profileProgress.value = userRepository.getLanguageProgress()
        }
    }

    override fun onItemSelected(item: ChooserListItem) {
        // Only language rows can be selected; locked rows and rows whose state is not DEFAULT are
        // ignored, and the previous selection stays.
        if (item !is LanguageItem) return
        if (item.isLocked) return
        if (item.state != ItemSelectionState.DEFAULT) return
        _selectedItem.value = item
    }


    override fun onNextButtonClicked() {
        // Drops repeat clicks while a language update or an earlier click is still running, so
        // only one update flow is in flight at a time.
        if (isUpdateInProgress.value || nextButtonJob?.isActive == true) return

        nextButtonJob = viewModelScope.launch {
            // With nothing selected, the click waits here and then proceeds as soon as the user
            // selects a row.
            val selectedItem = selectedItem.filterNotNull().first()
            val mode = languageChooserMode.first()

            when (mode) {
                is LanguageChooserMode.TargetLanguageMode -> {
                    val targetLanguage = selectedItem.language as TargetLanguage
                    // Target languages that offer courses go to the technical course picker first;
                    // the others skip straight to the source language choice.
                    if (targetLanguage.courses.isNotEmpty()) {
                        actions.send(
                            LanguageChooserAction.NavigateToTechnicalLanguage(
                                targetLanguage
                            )
                        )
                    } else {
                        analytics.track(
                            AnalyticsEvent.TargetLanguageSelectedEvent(
                                selectedItem.language.code.uppercase()
                            )
                        )

                        // The result is true when progress has not loaded, when no entry matches
                        // the language id, or when the matching entry is completed; it is false
                        // only for a matching entry whose isCompleted is false.
                        val isFirstTimeCourse =
                            profileProgress.value
                                ?.let {
                                    findLanguageProgress(
                                        it,
                                        selectedItem.language.languageId
                                    )?.isCompleted
                                }
                                ?: true

                        actions.send(
                            LanguageChooserAction.NavigateToSourceLanguage(
                                selectedTargetLanguage = selectedItem.language as TargetLanguage,
                                isNewLanguage = isFirstTimeCourse
                            )
                        )
                    }
                }

                is LanguageChooserMode.TechnicalLanguageMode -> {
                    // Builds a copy of the mode's target language that carries the chosen course,
                    // leaving the mode's object unchanged.
                    val targetLanguage =
                        (mode).selectedTargetLanguage.copy(
                            learnedCourse = selectedItem.course
                        )

                    val isFirstTimeCourse =
                        profileProgress.value
                            ?.let {
                                // The progress lookup uses the course's language id, not the
                                // target language's.
                                findLanguageProgress(
                                    it,
                                    selectedItem.course!!.courseRes.languageId
                                )?.isCompleted
                            }
                            ?: true

                    actions.send(
                        LanguageChooserAction.NavigateToSourceLanguage(
                            selectedTargetLanguage = targetLanguage,
                            isNewLanguage = isFirstTimeCourse
                        )
                    )
                }

                is LanguageChooserMode.SourceLanguageMode -> {
                    val targetLanguage = mode.selectedTargetLanguage
                    val sourceLanguage = selectedItem.language as SourceLanguage
                    // collect suspends this job until the update flow ends, so nextButtonJob stays
                    // active for the whole update.
                    userRepository.updateLanguage(targetLanguage, sourceLanguage)
                        .onStart {
                            // The flag is set only when collection starts, not at click time;
                            // the active job check above covers clicks before that.
                            _isUpdateInProgress.value = true
                        }
                        .processErrors {
                            // The retry re-enters onNextButtonClicked, which reads the current
                            // selection and mode again.
                            retry("onNextButtonClicked") { onNextButtonClicked() }
                        }
                        .onCompletion {
                            // onCompletion runs after both normal completion and failure, so the
                            // flag is always cleared and the button works again.
                            _isUpdateInProgress.value = false
                        }
                        .collect { _ ->
                            analytics.track(
                                AnalyticsEvent.SourceLanguageSelectedEvent(
                                    language = selectedItem.language.code.uppercase()
                                )
                            )
                            // isNewLanguage on the source mode, set by the earlier screen, decides
                            // whether the level chooser is shown after the restart.
                            actions.send(
                                LanguageChooserAction.RestartApplication(
                                    showLevelChooserAfterRestart = mode.isNewLanguage
                                )
                            )
                        }
                }

                else -> {
                    throw IllegalArgumentException("Invalid LanguageChooser mode: $mode")
                }
            }
        }
    }
}
