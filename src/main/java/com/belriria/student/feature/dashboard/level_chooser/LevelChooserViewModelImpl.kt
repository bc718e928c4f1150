/*
 * Loads the levels of the user's course and combines them with the selected level, the screen mode
 * and the observed user into a list of progress items, then confirms the choice by saving the
 * level or by sending the chosen level back. The items, the Continue button and the first-mode
 * seeding all wait on a non-null mode, so setMode must be called before they do anything. Only the
 * first mode seeds the selection, and only the first mode can trigger saving a default level. The
 * isLoading flag is shared by two writers: the level load and a running level update. While it is
 * true, clicks are ignored and cancel is blocked.
 */
package com.belriria.student.feature.dashboard.level_chooser

import action.ActionChannelFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import chooser.LevelChooserViewModel
import chooser.TechnicalIcons
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import content.ContentRepository
import app.crashlytics.Crashlytics
import errorhandling.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import app.lesson.LessonSource
import onboardingitem.ItemSelectionState
import app.languagelevel.LanguageLevel
import onboardingitem.ProgressItem
import progression.ConversationSpeedItem
import app.user.repository.UserRepository

class LevelChooserViewModelImpl(
        crashlytics: Crashlytics,
        userRepository: UserRepository,
        private val contentRepository: ContentRepository,
        private val analytics: Analytics,
) : BaseViewModel( crashlytics, userRepository), LevelChooserViewModel {

    /**
     * Starts as null, so every flow below that filters out null waits for the first user.
     */
    override val user = userRepository.observeUser(100L)
            .stateIn(
                scope = viewModelScope,
                started = sharingStarted,
                initialValue = null,
            )

    override val actions = ActionChannelFactory.create<LevelChooserAction>(this)

    /**
     * Written both by the screen-state subscription and by changeLevel, so whichever writes last
     * decides what the screen shows.
     */
    private val _isLoading = MutableStateFlow(false)
    override val isLoading = _isLoading.asStateFlow()

    /**
     * Null until the first mode seeds it; onContinueButtonClicked suspends until it is set.
     */
    private val selectedLevel = MutableStateFlow<LanguageLevel?>(null)

    /**
     * Null until launchSync's load succeeds; the items and the loading state both key off this.
     */
    private val levelProgressions =
            MutableStateFlow<ConversationSpeedItem?>(null)


    private val _mode = MutableStateFlow<LevelChooserMode?>(null)
    override val mode = _mode.asStateFlow()

    override fun setMode(mode: LevelChooserMode) {
        this._mode.value = mode
    }

    // Only the first mode that gets set
    private val firstMode = mode.filterNotNull().take(1)

    /**
     * A null mode gives cancelable once loading ends. For example, with isLoading false and mode
     * null, the safe cast yields null, and null != true is true. Eagerly starting with false keeps
     * cancel blocked until the first combination runs.
     */
    override val isCancelable = combine(isLoading, mode) { isLoading, mode ->
        !isLoading && (mode as? LevelChooserMode.ChangeLevel)?.isSetDefaultLevelNeeded() != true
    }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
    )

    /**
     * Hidden in SelectLevel mode and for public administration members; emits only after both mode
     * and user exist.
     */
    override val showPlacementTestButton = combine(mode.filterNotNull(), user.filterNotNull()) { mode, user -> mode !is LevelChooserMode.SelectLevel && !user.isPublicAdministrationMember }.stateIn(
            scope = viewModelScope,
            started = sharingStarted,
            initialValue = false
    )

    /**
     * Emits only once levels, mode and user are all non-null, while a null selection just leaves
     * no item SELECTED. Until then the state holds 13 DEFAULT placeholders built from the indices
     * 0 through 12.
     */
    override val items = combine(
            selectedLevel,
            levelProgressions.filterNotNull(),
            mode.filterNotNull(),
            user.filterNotNull()
    ) { selectedLevel, levelProgressions, mode, user ->
        levelProgressions.items.map {
            // Disabled takes precedence, so a disabled level that matches the selection still
            // shows as DISABLED.
            val selectionState = when {
                !it.isEnabled -> ItemSelectionState.DISABLED
                selectedLevel?.let { selectedLevel -> it.level == selectedLevel.level } == true -> ItemSelectionState.SELECTED
                else -> ItemSelectionState.DEFAULT
            }
            // SelectLevel mode shows no name details.
            val nameDetails = if (mode is LevelChooserMode.SelectLevel) {
                null
            } else {
                it.levelNameDetails
            }
            // Technical courses take their icon from TechnicalIcons, keyed by the resource icon
            // and the selection state. Otherwise, or when any link of the course chain is null,
            // the LanguageLevel entry with the same level supplies the icon.
            val iconId = user.targetLanguage?.learnedCourse?.courseRes?.let { courseRes ->
                if (courseRes.isTechnical) {
                    TechnicalIcons.iconFor(it.resource.icon!!, selectionState)
                } else {
                    null
                }
            } ?: LanguageLevel.entries.first { languageLevel -> languageLevel.level == it.level }.levelChooserIconId!!
            ProgressItem(
                state = selectionState,
                title = it.title,
                subtitle = it.subtitle,
                level = it.level,
                levelContainerIconId = iconId,
                nameDetails = nameDetails
            )
        }
    }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = (0 until 13).map { ProgressItem(ItemSelectionState.DEFAULT, it) }
    )

    init {
        // Saves level 0 with isChange false, so no LevelChanged action is sent and the screen
        // stays open for the user's own pick.
        viewModelScope.launch {
            firstMode.filterIsInstance<LevelChooserMode.ChangeLevel>().filter { it.isSetDefaultLevelNeeded() }.collectLatest { changeLevel(0, isChange = false) }
        }

        viewModelScope.launch {
            firstMode.collectLatest {
                // ChangeLevel seeds LEVEL_0 when a default is needed, and otherwise the stored
                // user's current level. SelectLevel seeds the level from previousLevelNameDetails.
                selectedLevel.value = when(it) {
                    is LevelChooserMode.ChangeLevel -> {
                        if (it.isSetDefaultLevelNeeded()) LanguageLevel.LEVEL_0 else LanguageLevel.fromLevel(userRepository.getCurrentUser().currentLevel)
                    }
                    is LevelChooserMode.SelectLevel -> LanguageLevel.fromLevel(it.previousLevelNameDetails.level)
                }
            }
        }

        viewModelScope.launchSync()
        // Because levelProgressions starts null, this sets loading to true at once; it turns false
        // when launchSync stores the levels.
        viewModelScope.launchSubscribeToScreenState()
    }


    override fun onContinueButtonClicked() {
        viewModelScope.launch {
            // Ignored while levels load or an update runs.
            if (isLoading.first()) return@launch

            val levelId = selectedLevel.filterNotNull().first().level
            analytics.track(AnalyticsEvent.LevelSelectedEvent(levelId))
            // ChangeLevel saves the level on the server, then LevelChanged follows. SelectLevel
            // saves nothing and hands back the matching level's resource.
            when (val mode = mode.filterNotNull().first()) {
                is LevelChooserMode.ChangeLevel -> changeLevel(levelId, isChange= true)
                is LevelChooserMode.SelectLevel -> {
                    val conversationLevel = levelProgressions.filterNotNull().first().items.first { it.level == levelId }
                    actions.send(LevelChooserAction.SelectedLevel(conversationLevel.resource))
                }
                else -> {}
            }
        }
    }

    override fun onSolvePlacementTestButtonClicked() {
        viewModelScope.launch {
            // Tracks the pick as level -1, then logs the placement test as both opened and started
            // before asking the screen to open it.
            analytics.track(AnalyticsEvent.LevelSelectedEvent(-1))
            val lessonType = LessonType.PLACEMENT_TEST
            val source = LessonSource.HOME
            analytics.track(arrayOf(
                    AnalyticsEvent.LessonOpened(null, lessonType, source, false),
                    AnalyticsEvent.LessonStarted(null, lessonType, source, false),
            ))

            actions.send(LevelChooserAction.OpenLesson(LessonArguments(
                    lessonType = lessonType
            )))
        }
    }

    override fun onItemClicked(item: ProgressItem) {
        viewModelScope.launch {
            // Clicks made during loading, and clicks on disabled items, are dropped.
            if (isLoading.first()) return@launch
            if (item.state != ItemSelectionState.DISABLED) {
                selectedLevel.value = LanguageLevel.entries.first { it.level == item.level }
            }
        }

    }

    /**
     * A null level leaves the selection unchanged; unlike onItemClicked, this checks neither
     * loading nor the disabled state.
     */
    override fun onSelectedLevelChanged(level: Int?) {
        level?.let {
            selectedLevel.value = LanguageLevel.fromLevel(it)
        }
    }

    /**
     * Launches in viewModelScope, so init and onContinueButtonClicked do not wait for the update.
     */
    private fun changeLevel(level: Int, isChange: Boolean) {
        viewModelScope.launch {
            changeLevel(level, this@LevelChooserViewModelImpl, isChange)
        }
    }

    /**
     * Moves the user to [level] on the server and in the stored user, whose level the learn tab
     * follows. A level the user picked ([isChange]) closes [viewModel]'s screen; the default level
     * of a new course leaves it open for the user's own pick.
     */
    private suspend fun changeLevel(level: Int, viewModel: LevelChooserViewModelImpl, isChange: Boolean) {
        // onStart raises isLoading before the request, and onCompletion clears it after success,
        // failure or cancellation. The retry given to processErrors reruns the whole update with
        // the same arguments.
        contentRepository.updateLevel(level)
            .onStart { _isLoading.value = true }
            .processErrors { retry("changeLevel") { changeLevel(level, viewModel, isChange) } }
            .onCompletion { _isLoading.value = false }
            .collect { if (isChange) viewModel.actions.send(LevelChooserAction.LevelChanged) }
    }

    /**
     * Loads the levels of the user's course, each with whether it can be picked.
     */
    private fun CoroutineScope.launchSync(): Job = launch {
        // Wrapping getLevels in a flow lets processErrors handle its failure; the retry relaunches
        // the load in viewModelScope.
        flow { emit(contentRepository.getLevels()) }
            .processErrors { retry("launchSync") { viewModelScope.launchSync() } }
            .collect { levelProgressions.value = it }
    }

    /**
     * The screen shows loading until the levels are there.
     */
    private fun CoroutineScope.launchSubscribeToScreenState(): Job = launch {
        // distinctUntilChanged writes only when the levels switch between null and non-null, so
        // reloading the levels does not overwrite the flag set by a running changeLevel.
        levelProgressions.map { it == null }.distinctUntilChanged().collect { _isLoading.value = it }
    }
}
