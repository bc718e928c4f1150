/*
 * Builds the Learn screen state from the user's current level, its lesson skeleton, the user and
 * per-lesson progress, and turns screen events into LearnAction messages on the action channel.
 * loadLevelContentItems fills the level info and skeleton flows, and levelContentItems combines
 * them with the user, progress and lock-animation set into the list the screen draws. Progress is
 * loaded in its own replaceable coroutine scope, so pause, refresh and cancellation can drop it
 * without stopping the rest. Scroll reports drive the selected tab, FAB and timer visibility, and
 * layout completion drives the automatic centering on the lesson to continue with.
 */
package learn

import action.ActionChannel
import action.ActionChannelFactory
import analytics.Analytics
import androidx.lifecycle.viewModelScope
import availability.LessonAvailabilityStatus
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.User
import content.ContentRepository
import app.crashlytics.Crashlytics
import engagement.UserEngagementController
import errorhandling.BaseViewModel
import app.eventbus.EventNavigationTarget
import events.EventBus
import app.core.model.Flavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lesson.LessonRepository
import app.lesson2.LessonListItem
import app.lesson2.LessonType2
import app.lesson2.TopicIcon
import lessonprogress.LessonCompletionState
import lessonprogress.LessonProgress
import level.LevelInfo
import app.levelcontent.ContentHeaderLevel
import app.levelcontent.ContinueType
import app.levelcontent.DividerVisibility
import app.levelcontent.LearnItemModel
import app.levelcontent.loadingLearnItems
import app.settings.AppSettingsRepository
import app.di.DateTimeProvider
import app.learning.timer.ScreenStateHolder
import app.learning.timer.TimerUiState
import app.learning.timer.TimerVisibility
import app.user.repository.UserRepository
import usersettings.SettingKey
import usersettings.UserSettingsRepository
import app.dashboard.learn.FabState
import app.dashboard.learn.LearnView
import app.dashboard.learn.ScrollPosition
import app.dashboard.learn.SectionIndicator
import app.dashboard.learn.LearnAction
import app.dashboard.learn.SyncTimerCollector
import app.dashboard.learn.LearnChargedAlertCollector
import app.dashboard.learn.LessonItemClickHandler
import app.dashboard.learn.LevelContentErrorHandler
import app.dashboard.learn.ProgressByLessonIdsLoader
import app.dashboard.learn.UpdateFabLambda
import app.dashboard.learn.UpdateFirstTimeIslandLambda
import app.dashboard.learn.checkFirstTimeOnIslandUserSetting
import app.dashboard.learn.updateNeedToSendChargeAlertSettings
import app.dashboard.learn.updateUserLevel
import app.dashboard.learn.updateUserRelatedDataForVisibleLessons
import app.dashboard.learn.toLessonType

/**
 * Implementation of the Learn screen ViewModel.
 *
 * This ViewModel manages the state of the Learn screen, including:
 * - Learning content (levels, lessons, topics)
 * - User progress and engagement
 * - UI interactions (scrolling, FAB)
 */
class LearnViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    internal val userSettingsRepository: UserSettingsRepository,
    internal val contentRepository: ContentRepository,
    internal val lessonRepository: LessonRepository,
    private val flavor: Flavor,
    private val dateTimeProvider: DateTimeProvider,
    private val learningTimer: ScreenStateHolder,
    private val eventBus: EventBus,
    internal val analytics: Analytics,
    private val userEngagementController: UserEngagementController,
    internal val appSettingsRepository: AppSettingsRepository
) : BaseViewModel(crashlytics, userRepository),
    UserEngagementController by userEngagementController,
    ScreenStateHolder by learningTimer,
    LearnView {

    /**
     * Time the skeleton was last loaded; onResume reloads everything once this is at least one day
     * old.
     */
    private var contentSkeletonTimestamp: Long
    /**
     * Holds only the progress loads so they can be cancelled without touching viewModelScope; it
     * is replaced, not reused, after a cancel.
     */
    private var lessonProgressScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * The running level load; a new loadLevelContentItems call cancels it first, so only one load
     * feeds the flows at a time.
     */
    private var levelContentJob: Job? = null

    override val actions = ActionChannelFactory.create<LearnAction>(this)

    // User state
    private val _user = MutableStateFlow<User?>(null)

    /**
     * Follows userRepository.observeUser, collected in init; null until the first user arrives.
     */
    private val user = _user.asStateFlow()

    /**
     * Progress keyed by lesson id; a lesson with no entry is shown as not completed and locked.
     */
    internal val lessonsProgress = MutableStateFlow<Map<Long, LessonProgress>>(emptyMap())
    /**
     * Null before the first load, which keeps levelContentItems and sectionIndicators from
     * emitting; an empty list means a reload is in progress and shows the loading items.
     */
    internal val contentSkeleton = MutableStateFlow<List<LessonListItem>?>(null)
    // Animation state
    private val lessonIdsToAnimateLockIcon = MutableStateFlow<Set<Long>>(emptySet())

    /**
     * Updated from scroll reports and mapped to a tab index in init, except while an automatic
     * scroll runs.
     */
    private val firstCompletelyVisibleItemIndex = MutableStateFlow(0)

    /**
     * Every change is sent to the screen as a SelectTab action by a collector in init.
     */
    private val selectedTabIndex = MutableStateFlow(0)

    private val _currentLevelInfo = MutableStateFlow<LevelInfo?>(null)

    private val currentLevelInfo = _currentLevelInfo.asStateFlow()
    /**
     * True from the start of a level load until it emits or ends; onResume skips its level info
     * refresh while it is set.
     */
    private val isCurrentLevelInfoLoading = MutableStateFlow(false)
    /**
     * Set by onLevelContentLaidOut; while false the continue index stays null, so no automatic
     * centering happens before layout.
     */
    private val isLevelContentLaidOut = MutableStateFlow(false)
    /**
     * Position in the skeleton of the lesson to continue with; the FAB and the automatic centering
     * scroll to it.
     */
    internal val nextLessonToContinueWithIndex = MutableStateFlow<Int?>(null)

    internal val fabStateFlow = MutableStateFlow<FabState>(FabState.FabHidden)
    private val fabState = fabStateFlow.asStateFlow()

    /**
     * Starts true and turns false only when a load delivers level info and lessons.
     */
    private val _isLevelLoading = MutableStateFlow(true)

    // Level loading state
    private val isLevelLoading = _isLevelLoading.asStateFlow()

    /**
     * Minus one until the first scroll report; timerVisibility compares it with the last index of
     * the shown list.
     */
    private val lastVisibleItemIndex = MutableStateFlow(-1)

    /**
     * Emits only after level info, a skeleton and a user are all present, since the first three
     * inputs drop nulls; after that any input change rebuilds the whole list.
     */
    private val levelContentItems = combine(
        currentLevelInfo.filterNotNull(),
        contentSkeleton.filterNotNull(),
        userRepository.observeUser(100L).filterNotNull(),
        lessonsProgress,
        lessonIdsToAnimateLockIcon
    ) { levelInfo, lessons, user, progress, animationState ->
            if (lessons.isEmpty()) {
                // An empty skeleton, as set by resetLevelState, shows the loading placeholder list
                // instead of content.
                loadingLearnItems
            } else {
                // Neighbours are looked up so a lesson's dividers can depend on whether the items
                // around it are lessons too.
                lessons.mapIndexed { index, item ->
                val previousItem = lessons.getOrNull(index - 1)
                val nextItem = lessons.getOrNull(index + 1)

                // Topic headers take their counts from the level topic with the same id, falling
                // back to 0; bonus groups keep null counts when no topic matches.
                when (item) {
                    is LessonListItem.Topic ->
                        LearnItemModel.ContentHeaderItem(
                            id = item.id,
                            isLoading = false,
                            title = item.title,
                            description = item.subTitle,
                            completedLessons = levelInfo.topics.find { topic -> topic.id == item.id }?.completedLessons ?: 0,
                            totalLessons = levelInfo.topics.find { topic -> topic.id == item.id }?.totalLessons ?: 0,
                            icon = item.levelContentHeaderIcon,
                            levelInfo = ContentHeaderLevel.LevelInfo(user.currentLevel)
                        )

                    is LessonListItem.LessonGroup -> {
                        LearnItemModel.LessonGroupItem(
                            id = item.id,
                            isLoading = false,
                            title = item.title,
                            subTitle = item.subTitle,
                            lessonGroupNumber = item.lessonGroupNumber
                        )
                    }

                    is LessonListItem.BonusLessonsGroup ->
                        LearnItemModel.ContentHeaderItem(
                            id = item.id,
                            isLoading = false,
                            title = item.title,
                            description = item.subTitle,
                            completedLessons = levelInfo.topics.find { topic -> topic.id == item.id }?.completedLessons,
                            totalLessons = levelInfo.topics.find { topic -> topic.id == item.id }?.totalLessons,
                            icon = TopicIcon.BONUS,
                            levelInfo = ContentHeaderLevel.BonusContent
                        )

                    is LessonListItem.LessonData -> {
                        // A missing progress entry makes the lesson both not completed and locked;
                        // with an entry, it is locked only when its availability is LOCKED.
                        val lessonProgress = progress[item.id]
                        val notCompleted = !progress.containsKey(item.id)
                        val isLessonLocked = notCompleted || if (lessonProgress != null) {
                            lessonProgress.availability == LessonAvailabilityStatus.LOCKED
                        } else {
                            item.lessonType == LessonType2.BONUS
                        }

                        // The custom title wins; the subtitle is shown only while there is no score
                        val customTitle = lessonProgress?.customTitle ?: if (lessonProgress?.score == null) {
                            item.subTitle
                        } else {
                            null
                        }
                        val completionStatus = lessonProgress?.status ?: LessonCompletionState.NOT_COMPLETED

                        // A lesson between two lessons gets SHOW_BOTH; the first lesson after a
                        // header followed by another lesson gets SHOW_BOTTOM; lessons without
                        // progress never show dividers.
                        val dividerVisibility = when {
                            notCompleted -> DividerVisibility.SHOW_NONE
                            previousItem is LessonListItem.LessonData && nextItem is LessonListItem.LessonData -> DividerVisibility.SHOW_BOTH
                            previousItem is LessonListItem.LessonData -> DividerVisibility.SHOW_TOP
                            nextItem is LessonListItem.LessonData -> DividerVisibility.SHOW_BOTTOM
                            else -> DividerVisibility.SHOW_NONE
                        }

                        // Only the item whose id equals the current topic id gets a continue type,
                        // and it becomes CONTINUE_WITH_PRO when that item is locked and the user
                        // is not Pro.
                        LearnItemModel.LessonItem(
                            id = item.id,
                            isNotCompleted = notCompleted,
                            title = item.title,
                            customTitle = customTitle,
                            lessonType = item.lessonType,
                            score = lessonProgress?.score,
                            completionStatus = completionStatus,
                            isLocked = isLessonLocked,
                            showLockIconAnimation = item.id in animationState,
                            dividerVisibility = dividerVisibility,
                            continueType = if (item.id == levelInfo.currentTopic.id) {
                                when {
                                    isLessonLocked && user.isPro == false -> ContinueType.CONTINUE_WITH_PRO
                                    else -> ContinueType.CONTINUE
                                }
                            } else {
                                null
                            },
                            exam = lessonProgress?.exam
                        )
                    }

                    is LessonListItem.NextLevel ->
                        LearnItemModel.NextLevelItem(
                            id = item.id,
                            title = item.title,
                            description = item.subTitle,
                            isLocked = !levelInfo.isUnlocked
                        )
                }
            }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, loadingLearnItems)

    /**
     * Each indicator's id is the position of its header in the full skeleton, which is the index
     * the list scrolls to and findSectionIndex compares against.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val sectionIndicators = contentSkeleton.filterNotNull().mapLatest { learnItems ->
        learnItems.filter { learnItem ->
            learnItem is LessonListItem.Topic || learnItem is LessonListItem.BonusLessonsGroup

        }.map { learnItem ->
            val content = when (learnItem) {
                is LessonListItem.Topic -> learnItem.title
                is LessonListItem.BonusLessonsGroup -> learnItem.title
                else -> throw IllegalArgumentException("")
            }
            // indexOf finds the first equal item, so two equal headers would both get the first
            // one's position.
            SectionIndicator(
                id = learnItems.indexOf(learnItem),
                text = content,
            )
        }
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * Recomputed when the scroll position or the user changes; level content changes alone do not
     * trigger it.
     */
    private val timerVisibility = combine(
        lastVisibleItemIndex,
        user.filterNotNull()
    ) { lastVisibleItemIndex, user ->
        if (user.isPro) {
            TimerVisibility.HIDE
        } else {
            // first on the state flow takes its current value, so this reads the shown list
            // without waiting.
            val previous = levelContentItems.first()
            if (lastVisibleItemIndex == previous.lastIndex) {
                TimerVisibility.HIDE
            } else {
                TimerVisibility.SHOW
            }
        }
    }.stateIn(viewModelScope, sharingStarted, TimerVisibility.UNINITIALIZED)

    internal var indexFromLoadItems = 0
    internal var indexToLoadItems = 0
    private var isAutomaticScrollInProgress = false

    /**
     * Content loading starts here before the collectors below are launched; the collectors only
     * react to state flows, so they still see the latest values.
     */
    init {
        contentSkeletonTimestamp = dateTimeProvider.now()

        loadLevelContentItems()

        // Observe user changes
        viewModelScope.launch {
            userRepository.observeUser(100L)
                .collect { user ->
                    _user.value = user
                }
        }

        viewModelScope.launch {
            selectedTabIndex.collectLatest { selectedSection ->
                actions.send(LearnAction.SelectTab(selectedSection))
            }
        }

        // Sync selected tab with scroll position
        viewModelScope.launch {
            // Scrolling past a section boundary moves the selected tab, which the collector above
            // then sends to the screen.
            firstCompletelyVisibleItemIndex.collectLatest { index ->
                selectedTabIndex.value = findSectionIndex(index)
            }
        }

        // collectLatest with the delay means a section list that changes within 500 ms replaces
        // the pending one, so only the settled list is sent.
        viewModelScope.launch {
            sectionIndicators.filterNot { it.isEmpty() }.collectLatest { items ->
                    delay(500L)
                    actions.send(LearnAction.ShowSections(items))
            }
        }

        // Finds the first lesson whose id matches the current topic id, but only after layout; a
        // missing match gives null so no centering happens.
        viewModelScope.launch {
            combine(
                currentLevelInfo.filterNotNull(),
                contentSkeleton.filterNotNull(),
                isLevelContentLaidOut
            ) { current, skeleton, laidOut ->
                if (laidOut) {
                    skeleton.indexOfFirst { item ->
                        item is LessonListItem.LessonData && current.currentTopic.id == item.id
                    }.takeIf { it != -1 }
                } else {
                    null
                }
            }.collectLatest { index ->
                nextLessonToContinueWithIndex.value = index
            }
        }

        // Each new continue index centers the list on it after 500 ms; a newer index arriving in
        // that time cancels the pending one.
        viewModelScope.launch {
            nextLessonToContinueWithIndex.filterNotNull().collectLatest { index ->
                delay(500L)
                centerSection(index)
            }
        }

        // On a refresh event all loaded progress is dropped and then reloaded for the visible
        // range.
        viewModelScope.launch {
            eventBus.subscribe(EventNavigationTarget.Refresh::class) {
                resetLessonProgressScope()
                updateVisibleLessons()
            }
        }

        viewModelScope.launch {
            checkFirstTimeOnIslandUserSetting()
        }

        viewModelScope.launch {
            collectChargedAlert()
        }

        viewModelScope.launch {
            // The way to the classroom an in-app message offers takes a user in no class to joining
            // one.
            eventBus.subscribe(EventNavigationTarget.ClassroomTab::class) {
                // A null user also counts as not a member, so the join screen opens.
                if (user.value?.isClassroomMember != true) actions.send(LearnAction.OpenClassroomJoin)
            }
        }

        // Starts the learning timer before forwarding, as a tapped unlocked lesson does in
        // onItemClick.
        viewModelScope.launch {
            // A lesson a link names opens as a tapped one does.
            userEngagementController.observeLessonsToOpen().collect {
                learningTimer.start()
                actions.send(it)
            }
        }
    }

    override fun getTimerVisibility() = timerVisibility

    suspend fun updateFirstTimeIsland() = UpdateFirstTimeIslandLambda(this).invoke()

    private suspend fun collectChargedAlert() = LearnChargedAlertCollector(this).invoke()

    /**
     * The charged alert the server put on the user's payment shows once, while the settings ask for
     * it to be sent; the setting is then cleared.
     */
    internal suspend fun showChargedAlert() {
        // Setting defaults to false, so nothing shows until it is set; showing requires the user
        // with a payment that carries charged alert info.
        if (userSettingsRepository.getSetting(SettingKey.NEED_TO_SEND_CHARGED_ALERT, false).first()) {
            actions.send(LearnAction.ShowInfo(InfoType.ChargedAlert(user.value!!.subscriptionState!!.payment!!.chargedAlertInfo!!)))
            updateNeedToSendChargeAlertSettings()
        }
    }

    /** Clearing the setting failed: it is tried again. */
    fun updateNeedToSendChargeAlertSettingsError() = updateNeedToSendChargeAlertSettings()

    /**
     * Clears the level so the list shows the loading items and the continue index turns null until
     * the next load and layout.
     */
    internal fun resetLevelState() {
        isLevelContentLaidOut.value = false
        _isLevelLoading.value = true
        _currentLevelInfo.value = null
        // An empty list rather than null, so levelContentItems still emits and shows the
        // placeholders.
        contentSkeleton.value = emptyList()
    }

    internal suspend fun fetchCurrentLevel(): Int =
        userRepository.getCurrentUser().currentLevel

    /**
     * Scrolls so the item sits in the middle and moves the selected tab to the section that
     * contains it.
     */
    private fun centerSection(
        index: Int
    ) {
        actions.send(LearnAction.ScrollToSection(index, ScrollPosition.CENTER))
        val tabIndex = findSectionIndex(index)
        selectedTabIndex.value = tabIndex
    }

    /**
     * Called on each scroll report: it records the last visible item, updates the FAB and, unless
     * an automatic scroll is running, moves the tab.
     */
    override fun onSectionChanged(
        index: Int,
        lastVisibleItem: Int,
        firstCompletelyVisibleIndex: Int
    ) {
        lastVisibleItemIndex.value = lastVisibleItem

        updateFab(lastVisibleItem, index)
        // Minus one means no item is fully visible, so the reported index is used instead.
        val indexToScroll = firstCompletelyVisibleIndex.takeIf { it != -1 } ?: index
        if (!isAutomaticScrollInProgress) {
            firstCompletelyVisibleItemIndex.value = indexToScroll
        }
    }

    /**
     * Runs in lessonProgressScope, so a reset or cancel of that scope stops these loads.
     */
    internal fun updateProgress(lessonIds: List<Long>) {
        lessonProgressScope.launch {
            ProgressByLessonIdsLoader(this@LearnViewModelImpl, lessonIds)(this)
        }
    }

    // Loads the progress of the lessons in the currently loaded item range
    private fun updateVisibleLessons() {
        viewModelScope.launch {
            updateUserRelatedDataForVisibleLessons()
        }
    }

    /**
     * A cancelled scope cannot run new work, so a fresh one replaces it; clearing the map makes
     * all lessons show as not completed until progress reloads.
     */
    fun resetLessonProgressScope() {
        lessonProgressScope.cancel()
        lessonProgressScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        lessonsProgress.value = emptyMap()
    }

    /**
     * Reads the current level once per call; a level change therefore needs a new call, which also
     * cancels the previous load.
     */
    fun loadLevelContentItems() {
        // Marks the content as not laid out so the continue index clears until
        // onLevelContentLaidOut reports layout again.
        isLevelContentLaidOut.value = false
        levelContentJob?.cancel()
        // Set before the load starts, so onResume sends no second request while it runs.
        isCurrentLevelInfoLoading.value = true
        levelContentJob = viewModelScope.launch {
            // The lessons flow is taken before the level is fetched; both are combined so either
            // updating sends a new pair.
            val lessonsFlow = userRepository.getLessonsFlow()
            val levelId = fetchCurrentLevel()
            val levelInfoFlow = contentRepository.getLevelInfo(levelId)

            combine(
                levelInfoFlow,
                lessonsFlow
            ) { levelInfo, lessons ->
                Pair(levelInfo, lessons)
            }.onStart {
                isCurrentLevelInfoLoading.value = true
            }.processErrors {
                group("learnFragmentGroup")
                retry("loadLevelContentItems") {
                    LevelContentErrorHandler(this@LearnViewModelImpl)(it)
                }
            }.onCompletion {
                isCurrentLevelInfoLoading.value = false
            }.collectLatest { (levelInfo, lessons) ->
                contentSkeletonTimestamp = dateTimeProvider.now()
                isCurrentLevelInfoLoading.value = false
                _currentLevelInfo.value = levelInfo
                contentSkeleton.value = lessons
                _isLevelLoading.value = false
            }
        }
    }

    /**
     * Launched rather than run directly, but the order inside stays the same: clear first, then
     * load.
     */
    private fun refreshContentIfStale() {
        viewModelScope.launch {
            resetLevelState()
            loadLevelContentItems()
        }
    }

    override fun observeLessons(): StateFlow<List<LearnItemModel>> = levelContentItems
    override fun observeSections(): StateFlow<List<SectionIndicator>> = sectionIndicators
    override fun observeUser(): StateFlow<User?> = user
    override fun showLoading() {
        actions.send(LearnAction.Loading)
    }

    /**
     * Uses the current continue index; before layout or without a matching lesson it is null and
     * the tap does nothing.
     */
    override fun onFabClicked() {
        viewModelScope.launch {
            val nextLessonIndex = nextLessonToContinueWithIndex.first()
            if (nextLessonIndex != null) {
                centerSection(nextLessonIndex)
            }
        }
    }

    override fun onItemClick(item: LearnItemModel) {
        when (item) {
            is LearnItemModel.LessonItem -> {
                // Lessons without progress ignore taps entirely.
                if (!item.isNotCompleted) {
                    if (item.isLocked) {
                        when (item.lessonType) {
                            // A locked bonus lesson only animates its lock icon until
                            // onLessonTypeSelected removes its id.
                            LessonType2.BONUS -> {
                                lessonIdsToAnimateLockIcon.update { it + item.id }
                            }
                            // Exam lessons require the item to carry its exam; its name and code
                            // are shown as the requirement.
                            LessonType2.PA_EXAM_FOR_LEVEL, LessonType2.PA_EXAM_FOR_TOPIC -> {
                                actions.send(
                                    LearnAction.ShowInfo(
                                        InfoType.PublicAdministrationExamRequirement(
                                            item.exam!!.name,
                                            item.exam.code
                                        )
                                    )
                                )
                            }
                            else -> {
                                actions.send(
                                    LearnAction.OpenSales(
                                        SalesMode.FetchByPosition(
                                            SalesPosition.LOCKED_CONTENT
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Any unlocked lesson starts the timer before the click handler runs.
                        viewModelScope.launch {
                            learningTimer.start()
                            LessonItemClickHandler(this@LearnViewModelImpl, item)(this)
                        }
                    }
                }
            }

            is LearnItemModel.NextLevelItem -> {
                // A locked next level item ignores taps.
                if (!item.isLocked) {
                    updateUserLevel()
                }
            }

            else -> Unit
        }
    }

    override fun onLessonTypeSelected(lessonItem: LearnItemModel.LessonItem) {
        lessonIdsToAnimateLockIcon.update {
            it - lessonItem.id
        }
    }

    override fun onLevelContentLaidOut() {
        isLevelContentLaidOut.value = true
    }

    override fun refreshLessons() {
        actions.send(LearnAction.Refresh)
    }

    override fun observeProgress(): StateFlow<LevelInfo?> {
        return currentLevelInfo
    }

    /**
     * Stores the range the screen reports and then loads user data for it.
     */
    override fun onPageScrolled(fromIndex: Int, toIndex: Int) {
        indexFromLoadItems = fromIndex
        indexToLoadItems = toIndex
        updateVisibleLessons()
    }

    override val actionsChannel: ActionChannel<LearnAction> get() = actions

    override fun observeIsLoading(): StateFlow<Boolean> {
        return isLevelLoading
    }

    override fun observeLevel(): StateFlow<FabState> {
        return fabState
    }

    /**
     * The staleness check compares whole days, e.g. content loaded at any time on the previous day
     * counts as one day and triggers a full reload.
     */
    override fun onResume() {
        userEngagementController.onEngagementRefreshed()
        val daysSince = dateTimeProvider.differenceInDays(
            contentSkeletonTimestamp,
            dateTimeProvider.now()
        )
        if (daysSince >= 1L) {
            refreshContentIfStale()
        }

        // Skips the level info refresh while a load is already running, to avoid a second request.
        if (!isCurrentLevelInfoLoading.value) {
            viewModelScope.launch {
                contentRepository.refreshLevelInfo(fetchCurrentLevel())
            }
        }

        viewModelScope.launch {
            analytics.trackLearnScreenViewed()
        }

        viewModelScope.launch {
            SyncTimerCollector(this@LearnViewModelImpl).collectSyncTimer()
        }
    }

    /**
     * Launched each time a scroll is reported, so many FAB updates can run close together.
     */
    private fun updateFab(
        lastVisibleItem: Int,
        index: Int
    ) {
        viewModelScope.launch {
            UpdateFabLambda(lastVisibleItem, this@LearnViewModelImpl, index).invoke()
        }
    }

    /**
     * Maps a list position to a tab: with sections at 0, 12 and 30 and 45 skeleton items, index 15
     * gives 1 and index 44 gives 2; a position before the first section or no sections gives 0.
     */
    fun findSectionIndex(index: Int): Int {
        val sections = sectionIndicators.value
        sections.forEachIndexed { i, section ->
            val nextIndex = if (i < sections.lastIndex) {
                sections[i + 1].id
            } else {
                // The last section runs to the end of the skeleton, which must be loaded by then.
                contentSkeleton.value!!.size
            }
            val sectionIndex = section.id
            if (index in sectionIndex until nextIndex) {
                return i
            }
        }
        return 0
    }

    override fun handleDeeplink(deeplinkAction: DeeplinkAction) {
        userEngagementController.handleDeeplink(deeplinkAction)
    }

    override fun handleStartupAction(startupAction: StartupAction) {
        userEngagementController.handleStartupAction(startupAction)
    }

    /**
     * Ends any automatic scroll and sends the current tab again so the screen shows it.
     */
    override fun showError() {
        isAutomaticScrollInProgress = false
        actions.send(LearnAction.SelectTab(selectedTabIndex.value))
    }

    override fun hideSplash() {
        viewModelScope.launch {
            resetLevelState()
            loadLevelContentItems()
        }
    }

    /**
     * The overlay covers the tab while it loads; a tap on it does nothing.
     */
    override fun onLoadingOverlayClicked() = Unit

    /**
     * Once the learning time is used up the server offers Pro, which the timer shows: a tap on it
     * then opens the shop. Before that a tap does nothing.
     */
    override fun onTimerClicked() {
        // footerState comes from learningTimer through the ScreenStateHolder delegation.
        if (footerState.value == TimerUiState.SALES_OFFER) {
            actions.send(LearnAction.OpenShop)
        }
    }

    override fun showChangeLevelDialog() {
        actions.send(LearnAction.ChangeLevel)
    }

    override fun openLevelChooser() {
        isAutomaticScrollInProgress = false
    }

    /**
     * index must be a position in the current section list; the scroll goes to that header's
     * skeleton position, aligned to the top.
     */
    override fun scrollToSection(index: Int) {
        selectedTabIndex.value = index
        val indexToScroll = sectionIndicators.value[index].id
        actions.send(LearnAction.ScrollToSection(indexToScroll, ScrollPosition.TOP))
    }

    /**
     * Marks an automatic scroll as running, so scroll reports stop moving the tab until showError
     * or openLevelChooser clears it.
     */
    override fun showIsland() {
        isAutomaticScrollInProgress = true
    }

    override fun hideTutorial() {
        actions.send(LearnAction.Tutorial)
    }

    /**
     * Pausing drops all loaded progress and replaces the progress scope.
     */
    override fun onPause() {
        resetLessonProgressScope()
    }

    /**
     * Unlike resetLessonProgressScope, the scope is not replaced, so later updateProgress calls
     * start nothing until a reset creates a new one.
     */
    override fun cancelLessonProgressUpdates() {
        lessonProgressScope.cancel()
    }
}
