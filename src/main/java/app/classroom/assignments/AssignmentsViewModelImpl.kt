/*
 * Drives an assignment list screen: once a class id and an assignment type are both set, it pages
 * through assignments, fetches the lesson details their tasks point to, and merges the two into a
 * flat list of group headers, task rows, a loading row or an empty row. Loaded pages build up in
 * state flows. Those flows are cleared when the class or type changes and when a reset runs. A
 * loading placeholder stands in for the built list until the next page arrives. Refresh events and
 * opening a lesson arm a one-shot reload flag, which reset consumes.
 */
package app.classroom.assignments

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import analytics.Analytics
import app.classroom.model.AssignmentLesson
import assignmentlist.AssignmentListItem as ListItem
import assignmentlist.AssignmentListItems
import app.classroom.model.Lesson
import app.classroom.paging.PagerContract
import app.classroom.paging.PagingState
import app.classroom.status.AssignmentStatus
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import events.EventBus
import app.eventbus.EventNavigationTarget
import app.learning.timer.ScreenStateHolder
import app.lesson.LessonRepository
import availability.LessonAvailabilityStatus
import app.lesson.status.LessonStatus
import app.levelcontent.DividerVisibility
import app.user.repository.UserRepository
import classroom.SubmissionStatus
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.classroom.AssignmentsType
import errorhandling.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * pagingState and the other pager members come from the delegated pager, and the ScreenStateHolder
 * members come from learningTimer.
 */
class AssignmentsViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val lessonRepository: LessonRepository,
    private val pager: PagerContract<List<Lesson>>,
    private val dateTimeProvider: DateTimeProvider,
    private val learningTimer: ScreenStateHolder,
    private val eventBus: EventBus,
    internal val analytics: Analytics
) : BaseViewModel(crashlytics, userRepository),
    AssignmentsView,
    PagerContract<List<Lesson>> by pager,
    ScreenStateHolder by learningTimer {

    /**
     * Stays null until openAssignments runs, and paging in init waits until both this and the
     * class id are non-null.
     */
    private val _assignmentsType = MutableStateFlow<AssignmentsType?>(null)
    val assignmentsType = _assignmentsType.asStateFlow()
    private val _classId = MutableStateFlow<String?>(null)
    val classId = _classId.asStateFlow()
    override val actions: ActionChannel<AssignmentsEvent> = ActionChannelFactory.create(this)
    /**
     * Holds the assignments from every page handled so far. Null means nothing has been loaded for
     * the current class and type, and filterNotNull then keeps assignmentItems from emitting.
     */
    private val assignments = MutableStateFlow<List<Lesson>?>(null)
    /**
     * Holds lesson details keyed by lesson id, merged across pages. A later page replaces an entry
     * that has the same id.
     */
    private val assignmentLessonsByLessonId = MutableStateFlow<Map<Long, AssignmentLesson>?>(null)
    /**
     * When non-null, this replaces the built list outright. reset sets it to an empty list, and
     * launchHandler sets it back to null once a page has loaded.
     */
    private val loadingItems = MutableStateFlow<List<ListItem>?>(null)
    /**
     * One-shot flag: reset does nothing unless it is set. Refresh events and opening an unlocked
     * lesson set it, and a reset that runs clears it.
     */
    private val isReloadAssignmentsEnabled = MutableStateFlow(false)
    private val _languageCode = MutableStateFlow<String?>(null)
    /**
     * launchHandler calls first() on this, so the lesson fetch suspends until a language code has
     * been supplied.
     */
    private val languageCode = _languageCode.filterNotNull()
    /**
     * A child of the view model's job, so it is cancelled with viewModelScope. Being a supervisor,
     * one failing handler does not cancel the others, and cancelChildren stops the handlers of an
     * earlier class or type.
     */
    private val handlerJobs = SupervisorJob(viewModelScope.coroutineContext[Job])

    /**
     * Emits only after both the assignments and the lesson map are non-null. A non-null
     * loadingItems wins over the built list, and the loading row appears while the pager reports
     * LOADING.
     */
    override val assignmentItems = combine(
        assignments.filterNotNull(),
        assignmentLessonsByLessonId.filterNotNull(),
        pagingState,
        loadingItems
    ) { assignments, assignmentLessonsByLessonId, pagingState, loadingItems ->
        loadingItems ?: buildItems(
            assignments,
            assignmentLessonsByLessonId,
            dateTimeProvider,
            pagingState == PagingState.LOADING
        )
    }
        .stateIn(viewModelScope, sharingStarted, AssignmentListItems.empty())
    
    private val isScrolledToBottom: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isListHeightCompletelyFilled = MutableStateFlow(false)
    /**
     * Allows overlays unless the list fills its height and is scrolled to the bottom. For example,
     * filled and at the bottom gives false, while filled but not at the bottom gives true. The 100
     * ms debounce lets rapid scroll changes settle, and the value is null before the first
     * emission.
     */
    override val canShowOverlayViews = combine(
        assignmentItems,
        isScrolledToBottom,
        isListHeightCompletelyFilled
    ) { items, isScrolledToBottom, isListHeightCompletelyFilled -> 
        if (items == AssignmentListItems.empty()) {
            // A list equal to AssignmentListItems.empty(), such as the initial value or the
            // placeholder set by reset, always allows overlays.
            return@combine true
        }
        if (items.any { it is ListItem.Empty }) {
            return@combine true
        }
        return@combine !(isListHeightCompletelyFilled && isScrolledToBottom)
    }
    .debounce(100)
    .stateIn(viewModelScope, sharingStarted, null)

    init {
        viewModelScope.launch {
            // Each change of class or type cancels the running handlers, drops the data built so
            // far and starts paging again with the new parameters. collect() only drives the side
            // effects in the lambda.
            combine(
                classId.filterNotNull(),
                assignmentsType.filterNotNull()
            ) { classId, assignmentsType ->
                handlerJobs.cancelChildren()
                assignments.value = null
                assignmentLessonsByLessonId.value = null
                // Each page emission is flattened into one list of assignments before
                // launchHandler receives it.
                pager.collectPagingItems(
                    viewModelScope,
                    mapOf(
                        "classId" to classId,
                        "assignmentType" to assignmentsType.typeName
                    ),
                ) { assignmentsFlow ->
                    launchHandler(assignmentsFlow.map { it.flatten() })
                }
            }
                .collect()
        }
        viewModelScope.launch { // Disables item animations shortly after an assignment header becomes the first item.
            assignmentItems
                .map { it.first() }
                .filterIsInstance<ListItem.GroupHeader>()
                .filterNot { it.isPlaceholder }
                .collectLatest {
                    // Because collectLatest restarts on every new header emission, the event is
                    // sent only once the first header has been stable for 300 ms.
                    delay(300)
                    actions.send(AssignmentsEvent.DisableItemAnimations)
                }
        }
        viewModelScope.launch { // Reloads the assignments whenever a refresh event is published.
            eventBus.subscribe(EventNavigationTarget.Refresh::class) {
                // The flag has to be armed before reset is called, or reset skips the reload.
                isReloadAssignmentsEnabled.value = true
                reset()
            }
        }
    }

    override fun setListHeightCompletelyFilled(isFilled: Boolean) {
        isListHeightCompletelyFilled.value = isFilled
    }
    
    /**
     * Assigning the same values again re-triggers nothing, since a StateFlow does not emit a value
     * equal to its current one.
     */
    override fun openAssignments(assignmentsType: AssignmentsType, classId: String, languageCode: String) {
        _assignmentsType.value = assignmentsType
        _classId.value = classId
        _languageCode.value = languageCode
    }

    /**
     * Only non-placeholder lesson rows react. A locked lesson leads to the sales screen for locked
     * content. Any other lesson starts the timer in its own coroutine, so navigation does not wait
     * on it, and arms the reload flag for the next reset.
     */
    override fun submitItem(item: ListItem) {
        viewModelScope.launch {
            (item as? ListItem.Lesson)
                ?.takeUnless { it.isPlaceholder }
                ?.let { task ->
                    if (task.isLocked) {
                        actions.send(
                            AssignmentsEvent.NavigateToSales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT))
                        )
                    } else {
                        viewModelScope.launch {
                            learningTimer.start()
                        }
                        isReloadAssignmentsEnabled.value = true
                        SendNavigateToLessonAction(this@AssignmentsViewModelImpl, task)()
                    }
                }
        }
    }

    override fun setScrolledToBottom(isScrolledToBottom: Boolean) {
        this.isScrolledToBottom.value = isScrolledToBottom
    }
    
    /**
     * Skipped while a page is loading or when no reload is armed. Otherwise it shows an empty
     * placeholder list, drops the accumulated data so the pages that follow build up from scratch,
     * resets the pager and disarms the flag.
     */
    override fun reset() {
        if (pagingState.value != PagingState.LOADING &&
            isReloadAssignmentsEnabled.value
        ) {
            actions.send(AssignmentsEvent.EnableItemAnimations)
            // combine keeps the last non-null assignments it saw, so this emission still reaches
            // the screen and replaces the list until launchHandler clears it.
            loadingItems.value = AssignmentListItems.empty()
            assignments.value = null
            assignmentLessonsByLessonId.value = null

            pager.reset()

            isReloadAssignmentsEnabled.value = false
        }
    }

    // Collects the loaded assignments and fetches the lessons their tasks refer to.
    private fun launchHandler(assignmentsFlow: Flow<List<Lesson>>) {
        // Runs under handlerJobs so that a change of class or type can cancel it. For each
        // emission it gathers the lesson ids of every task, fetches them in one call, appends the
        // assignments and merges the lessons. For example, a map of {1: A} merged with lessons [1:
        // A', 2: B] becomes {1: A', 2: B}.
        viewModelScope.launch(handlerJobs) {
            assignmentsFlow.collect { loadedAssignments ->
                val lessonIds = loadedAssignments.flatMap { assignment -> assignment.tasks.map { it.lessonId } }
                val lessons = lessonRepository.getAssignmentLessons(lessonIds, languageCode.first())
                assignments.value = assignments.value.orEmpty() + loadedAssignments
                assignmentLessonsByLessonId.value =
                    assignmentLessonsByLessonId.value.orEmpty() + lessons.associateBy { it.id }
                // Cleared only after both flows are updated, so the built list replaces the
                // placeholder with the data already in place.
                loadingItems.value = null
            }
        }
    }

    companion object {

        /**
         * Adds one header per assignment, followed by rows for those tasks whose lesson is in the
         * map. Tasks without a lesson get no row. When both inputs are empty, the result is a
         * single Empty row. When the assignments are empty but the map is not, there are no rows
         * apart from a possible Loading row.
         */
        private fun buildItems(
            assignments: List<Lesson>,
            assignmentLessonsByLessonId: Map<Long, AssignmentLesson>,
            dateTimeProvider: DateTimeProvider,
            isLoading: Boolean
        ): List<ListItem> {
            return mutableListOf<ListItem>()
                .apply {
                    if (assignments.isNotEmpty() || assignmentLessonsByLessonId.isNotEmpty()) {
                        assignments
                            .forEach { assignment ->
                                val lessonItem = ListItem.GroupHeader(
                                    id = assignment.id.hashCode().toLong(),
                                    title = assignment.title,
                                    subtitle = assignment.subtitle,
                                    status = assignment.assignment.status.let { status ->
                                        when (status) {
                                            // Both the pending and the late-submitted status carry
                                            // the formatted due date, and the !! throws if dueDate
                                            // is null for these statuses.
                                            SubmissionStatus.PENDING -> {
                                                AssignmentStatus.Pending(
                                                    dateTimeProvider.format(
                                                        assignment.assignment.dueDate!!
                                                    )
                                                )
                                            }

                                            SubmissionStatus.LATE_SUBMITTED -> {
                                                AssignmentStatus.LateSubmitted(
                                                    dateTimeProvider.format(
                                                        assignment.assignment.dueDate!!
                                                    )
                                                )
                                            }

                                            SubmissionStatus.SOLVED -> {
                                                AssignmentStatus.Solved
                                            }

                                            else -> {
                                                AssignmentStatus.Default
                                            }
                                        }
                                    },
                                    date = if (assignment.isLocked) {
                                        AssignmentStatus.Locked
                                    } else {
                                        AssignmentStatus.Unlocked
                                    },
                                    isPlaceholder = false
                                )
                                this.add(lessonItem)
                                assignment.tasks
                                    .forEachIndexed { index, task ->
                                        val associatedAssignmentLesson = assignmentLessonsByLessonId[task.lessonId]

                                        if (associatedAssignmentLesson != null) {
                                            // Neighbours come from the full tasks list, including
                                            // tasks whose lesson is missing from the map. With
                                            // three tasks the first gets SHOW_BOTTOM, the middle
                                            // SHOW_BOTH and the last SHOW_TOP, while a lone task
                                            // gets SHOW_NONE.
                                            val prevTask =
                                                if (index > 0) assignment.tasks[index - 1] else null
                                            val nextTask =
                                                if (index < assignment.tasks.size - 1) assignment.tasks[index + 1] else null
                                            // Progress is matched by lesson id. Having progress
                                            // hides the subtitle and yields a percentage score.
                                            val progress =
                                                assignment.progress
                                                    ?.find { it.lesson.id == associatedAssignmentLesson.id }
                                            val taskItem = ListItem.Lesson(
                                                isPlaceholder = false,
                                                lessonId = associatedAssignmentLesson.id,
                                                title = associatedAssignmentLesson.title,
                                                subtitle = if (progress != null) null else associatedAssignmentLesson.subtitle,
                                                lessonType = associatedAssignmentLesson.type,
                                                status = when {
                                                    // A score of exactly 1f is a perfect completion,
                                                    // shown as 100. A score of 0.75 is COMPLETED and
                                                    // shown as 75, and toInt truncates, so 0.999 shows
                                                    // as 99.
                                                    progress == null -> LessonStatus.NOT_COMPLETED
                                                    progress.score == 1f -> LessonStatus.PERFECTLY_COMPLETED
                                                    else -> LessonStatus.COMPLETED
                                                },
                                                isLocked = associatedAssignmentLesson.availabilityStatus == LessonAvailabilityStatus.LOCKED,
                                                showButton = when {
                                                    prevTask != null && nextTask != null -> DividerVisibility.SHOW_BOTH
                                                    prevTask != null && nextTask == null -> DividerVisibility.SHOW_TOP
                                                    prevTask == null && nextTask != null -> DividerVisibility.SHOW_BOTTOM
                                                    else -> DividerVisibility.SHOW_NONE
                                                },
                                                score = progress?.let { (it.score * 100).toInt() },
                                                assignmentId = assignment.id
                                            )
                                            add(taskItem)
                                        }
                                    }
                            }
                        // The loading row goes after all rows, and only while the pager reports
                        // LOADING.
                        if (isLoading) {
                            add(ListItem.Loading)
                        }
                    } else {
                        // canShowOverlayViews looks for this row to always allow overlays.
                        add(ListItem.Empty)
                    }
                }
        }
    }
}
