/*
 * Builds the list for a practice lessons screen (grammar or conversation) from the user's current
 * level and the practice content fetched for it, and turns taps into analytics and actions.
 * Nothing renders or loads until both the screen type and the level are non-null. Three sources
 * feed the onScreenAppear signal: onStart, every non-null level, and Refresh events from the event
 * bus. The signal is debounced and then runs one cancellable fetch job. onStop resets content and
 * loading state, so each new start shows placeholders until that fetch finishes.
 */
package app.practice.lessons

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import analytics.Analytics
import analytics.AnalyticsEvent
import content.ContentRepository
import app.crashlytics.Crashlytics
import app.dashboard.learn.toLessonType
import app.di.DateTimeProvider
import events.EventBus
import app.eventbus.EventNavigationTarget
import app.debounce.DebounceStrategy
import app.debounce.debounce
import app.lesson.LessonSource
import app.levelcontent.LearnItemModel
import availability.LessonAvailabilityStatus
import app.levelcontent.LevelContentEntry
import app.levelcontent.createConversationLoadingItems
import app.levelcontent.createLoadingLessonItems
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.LevelNameDetails
import errorhandling.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PracticeLessonsViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    private val contentRepository: ContentRepository,
    private val eventBus: EventBus,
    private val analytics: Analytics,
) : BaseViewModel(
    crashlytics = crashlytics,
    userRepository = userRepository,
), PracticeLessonsView {
    override val actions = ActionChannel<PracticeLessonsAction>(this)
    /**
     * The one-slot extra buffer lets the non-suspending tryEmit in the event-bus callback store a
     * signal while the collector is busy, instead of dropping it.
     */
    private val onScreenAppear = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val levelContent = MutableStateFlow<List<LevelContentEntry>>(emptyList())
    /**
     * Starts true so placeholders show before the first fetch. Only refreshLessons clears it, and
     * onStop sets it back.
     */
    private val isLoading = MutableStateFlow(true)

    private val _screenType = MutableStateFlow<PracticeLessonsType?>(null)
    val screenType = _screenType.asStateFlow()

    private val _level = MutableStateFlow<LevelNameDetails?>(null)
    val level = _level.asStateFlow()
    /**
     * combine emits only once every source has a value, so the list stays empty until
     * setScreenType and a level arrive. The level dropdown is always the first item. For example,
     * GRAMMAR while loading gives the dropdown plus grammar placeholders, and a finished fetch
     * with zero entries gives the dropdown plus one EmptyLessonItem.
     */
    override val levelContentItems = combine(screenType.filterNotNull(), level.filterNotNull(), levelContent, isLoading) { screenType, levelDetails, items, isLoading ->
        buildList {
            add(
                LearnItemModel.LevelDropdownItem(levelNameDetails = levelDetails)
            )

            if (isLoading) {
                val loadingItems = when (screenType) {
                    PracticeLessonsType.GRAMMAR -> createLoadingLessonItems()
                    PracticeLessonsType.CONVERSATION -> createConversationLoadingItems()
                }

                addAll(loadingItems)
                // Returning here keeps any content still in levelContent out of the list while
                // placeholders are shown.
                return@buildList
            }

            if (items.isEmpty()) {
                add(
                    LearnItemModel.EmptyLessonItem(
                        screenType = screenType,
                    )
                )
            } else {
                // A lesson's subtitle becomes its custom title only when it has no level number.
                // It counts as locked only when availability is exactly LOCKED.
                addAll(
                    items.map { item ->
                        when (item) {
                            is LevelContentEntry.ConversationGroup -> LearnItemModel.ConversationGroupItem(
                                id = item.id,
                                title = item.title,
                            )

                            is LevelContentEntry.Lesson -> LearnItemModel.LessonItem(
                                id = item.id,
                                title = item.title,
                                customTitle = item.subtitle.takeIf { item.levelNumber == null },
                                lessonType = item.lessonType,
                                levelNumber = item.levelNumber,
                                icon = item.icon,
                                isLocked = item.availability == LessonAvailabilityStatus.LOCKED,
                            )
                        }
                    }
                )
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val isScrolledToBottom = MutableStateFlow(false)
    private val isListHeightCompletelyFilled = MutableStateFlow(false)
    /**
     * Starts as null until the first combination. Overlays are hidden only when the list fills its
     * height and is scrolled to the bottom. Loading and the empty state keep them visible.
     */
    override val canShowOverlayViews = combine(
        levelContentItems, isLoading,
        isScrolledToBottom, isListHeightCompletelyFilled
    ) { items, isLoading, isScrolledToBottom, isListHeightCompletelyFilled ->
        when {
            isLoading -> true
            items.any { it is LearnItemModel.EmptyLessonItem } -> true
            isListHeightCompletelyFilled && isScrolledToBottom -> false
            else -> true
        }
    }.stateIn(viewModelScope, sharingStarted, null)

    init {
        viewModelScope.launch {
            // Only changes of currentLevel reach _level, so other user updates do not overwrite a
            // level chosen through setLevel.
            userRepository.observeUser(100L)
                .filterNotNull()
                .distinctUntilChangedBy { it.currentLevel }
                .collectLatest { _level.value = it.currentLevelNameDetails }
        }

        viewModelScope.launch {
            onScreenAppear
                .filterNot { level.firstOrNull() == null }
                .debounce(400L, dateTimeProvider, DebounceStrategy.Default)
                .collectLatest {
                    refreshLessons()
                }
        }

        viewModelScope.launch {
            // Each new non-null level triggers a refresh for that level.
            level.filterNotNull().collectLatest { onScreenAppear.emit(Unit) }
        }

        viewModelScope.launch {
            eventBus.subscribe<EventNavigationTarget.Refresh> {
                onScreenAppear.tryEmit(value = Unit)
            }
        }
    }

    private var refreshJob: Job? = null

    private fun refreshLessons() {
        // Cancelling the previous job stops an older, slower fetch from overwriting content for a
        // newer level or type.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // With no screen type or level, the job ends without clearing isLoading, so
            // placeholders stay until a later signal.
            val type = screenType.value ?: return@launch
            val levelDetails = level.value ?: return@launch
            levelContent.value = contentRepository.getPracticeLevelContent(levelDetails, type)
            // Content is assigned before isLoading turns false, so the list never pairs a finished
            // state with the previous content.
            isLoading.value = false
        }
    }

    /**
     * This does not schedule a refresh itself. The next appear signal picks up the new type.
     */
    override fun setScreenType(screenType: PracticeLessonsType) {
        this._screenType.value = screenType
    }

    override fun onItemClicked(item: LearnItemModel) {
        when (item) {
            is LearnItemModel.LessonItem -> {
                // Loading placeholders ignore taps. Locked lessons open sales; the others start a
                // practice lesson.
                if (!item.isLoading) {
                    if (item.isLocked) {
                        // Locked lessons ask the host to show sales for the locked-content
                        // position.
                        actions.send(PracticeLessonsAction.ShowSales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
                    } else {
                        viewModelScope.launch {
                            // OpenLesson is sent in the same coroutine, after track returns.
                            analytics.track(
                                events = arrayOf(
                                    AnalyticsEvent.LessonOpened(item.id, item.lessonType.toLessonType(), LessonSource.PRACTICE, false),
                                    AnalyticsEvent.LessonStarted(item.id, item.lessonType.toLessonType(), LessonSource.PRACTICE, false),
                                )
                            )

                            val lessonArguments = LessonArguments(
                                lessonId = item.id,
                                lessonType = item.lessonType.toLessonType(),
                            )

                            actions.send(PracticeLessonsAction.OpenLesson(lessonArguments))
                        }
                    }
                }
            }

            is LearnItemModel.LevelDropdownItem -> {
                viewModelScope.launch {
                    // Suspends until a level exists and then sends it, so the host always receives
                    // a non-null level.
                    actions.send(PracticeLessonsAction.LevelLoaded(level.filterNotNull().first()))
                }
            }

            else -> {}
        }
    }

    /**
     * Setting a level here also triggers a refresh through the non-null level collector in init.
     */
    override fun setLevel(levelNameDetails: LevelNameDetails) {
        this._level.value = levelNameDetails
    }

    override fun setScrolledToBottom(value: Boolean) {
        isScrolledToBottom.value = value
    }

    override fun onStart() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    /**
     * Clearing content and restoring loading here makes the next start show placeholders rather
     * than the previous list.
     */
    override fun onStop() {
        isLoading.value = true
        levelContent.value = emptyList()
    }

    override fun setListHeightCompletelyFilled(value: Boolean) {
        isListHeightCompletelyFilled.value = value
    }
}
