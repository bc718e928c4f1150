/*
 * Loads expressions of the chosen list type page by page and turns them into list items, banner
 * visibility and the start-lesson button state. Nothing loads until setScreenType supplies a type,
 * because each load and the items flow wait for the first non-null screenType. Loads are triggered
 * by onScreenAppear emissions from init, onStart and onListBottomReached, throttled at 400 ms;
 * each load appends one page to expressions and advances page. onStop clears the loaded state, so
 * the next onStart reloads from page 0. User intents leave through actions as ExpressionListAction
 * values.
 */
package expressionlist

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.practice.ExpressionCategory
import app.user.repository.UserRepository
import app.di.DateTimeProvider
import app.crashlytics.Crashlytics
import action.ActionChannelFactory
import app.classroom.paging.PagingState
import app.learning.timer.ScreenStateHolder
import app.learning.timer.TimerVisibility
import action.ActionChannel
import errorhandling.BaseViewModel
import expression.repository.ExpressionRepository
import analytics.Analytics
import analytics.AnalyticsEvent
import availability.LessonAvailabilityStatus
import listitems.ExpressionListItem
import app.lesson.LessonSource
import throttling.DefaultThrottleMode
import throttling.throttle
import java.util.Collections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ScreenStateHolder members that this class does not override itself are forwarded to
 * learningTimer.
 */
class ExpressionListViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    private val expressionRepository: ExpressionRepository,
    learningTimer: ScreenStateHolder,
    private val analytics: Analytics,
) : BaseViewModel(
    crashlytics = crashlytics,
    userRepository = userRepository
), ExpressionListViewModel, ScreenStateHolder by learningTimer {
    override val actions: ActionChannel<ExpressionListAction> = ActionChannelFactory.create(this)
    /**
     * With no replay, an emission made while nothing collects is dropped; the one-slot buffer lets
     * emit proceed while the collector is still handling the previous value.
     */
    private val onScreenAppear = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Starts true, so items shows skeleton rows until the first page arrives.
     */
    private val isReloading = MutableStateFlow(true)
    private val pagingState = MutableStateFlow(PagingState.FIRST_PAGE_NOT_LOADED_YET)
    /**
     * Zero-based page index passed to the repository; after two loaded pages it is 2, so the next
     * load requests page 2.
     */
    private val page = MutableStateFlow(0)
    private val _screenType = MutableStateFlow<ExpressionListType?>(null)
    override val screenType: StateFlow<ExpressionListType?> = _screenType.asStateFlow()
    private val expressions = MutableStateFlow(emptyList<Expression>())
    private val expressionCategory = MutableStateFlow<ExpressionCategory?>(null)
    /**
     * Holds the ids of expressions whose favourite request is still running, so repeated taps on
     * the same row are ignored until it finishes.
     */
    private val expressionFavouritesInProgress = Collections.synchronizedList(mutableListOf<Long>())
    /**
     * Stays -1 until selectPosition reports a position.
     */
    private val lastVisibleItemIndex = MutableStateFlow(-1)
    private val isListHeightCompletelyFilled = MutableStateFlow(false)
    private val lessonAvailabilityStatus = MutableStateFlow<LessonAvailabilityStatus?>(null)

    override val items: StateFlow<List<ExpressionListItem>> = combine(
        screenType.filterNotNull(),
        expressions,
        isReloading,
        pagingState,
    ) { screenType, expressions, isReloading, pagingState ->
        buildList {
            // The order of the cases matters: while reloading, the placeholders win even if old
            // expressions are still present. Ids -1 to -10 keep the ten skeletons distinct, giving
            // 20 items with their dividers.
            when {
                isReloading -> (1L..10L).forEach {
                    add(ExpressionListItem.Skeleton(id = -it))
                    add(ExpressionListItem.Divider(isFirst = true))
                }
                expressions.isEmpty() -> add(ExpressionListItem.Empty(screenType = screenType))
                else -> {
                    // Each expression is followed by a divider, and dropLast removes the trailing
                    // one. For A, B, C this yields A, divider, B, divider, C.
                    addAll(buildList<ExpressionListItem> {
                        expressions.forEach {
                            add(ExpressionListItem.Expression(id = it.id, expression = it))
                            add(ExpressionListItem.Divider(isFirst = false))
                        }
                    }.dropLast(1))

                    // The Loading footer appears only after onListBottomReached has set LOADING,
                    // and disappears when the load sets IDLE or LAST_PAGE_REACHED.
                    if (pagingState == PagingState.LOADING) add(ExpressionListItem.Loading)
                }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Cases are checked in order: pro users never see the banner. Otherwise it is hidden only when
     * the last visible index equals the last item index and the list fills its height. For
     * example, with five items, index 4 and a filled list give HIDE, while index 3 gives SHOW.
     */
    override val bannerState: StateFlow<TimerVisibility> =
        combine(
            lastVisibleItemIndex,
            userRepository.observeUser(100L).filterNotNull(),
            items,
            isReloading,
            isListHeightCompletelyFilled,
        ) { lastVisibleIndex, user, items, isReloading, isListHeightCompletelyFilled ->
            when {
                user.isPro -> TimerVisibility.HIDE
                items.any { it is ExpressionListItem.Empty } -> TimerVisibility.SHOW
                isReloading -> TimerVisibility.SHOW
                lastVisibleIndex != items.lastIndex -> TimerVisibility.SHOW
                !isListHeightCompletelyFilled -> TimerVisibility.SHOW
                else -> TimerVisibility.HIDE
            }
        }.stateIn(viewModelScope, sharingStarted, TimerVisibility.UNINITIALIZED)

    override val isLoading: StateFlow<Boolean> = isReloading

    /**
     * For Favourite lists, the button also needs at least one expression still flagged as
     * favourite. Un-favouriting every row locally therefore disables it. The lambda's favourites
     * parameter receives the full expressions list.
     */
    override val isStartLessonButtonEnabled: StateFlow<Boolean> = combine(
        items,
        screenType,
        expressions,
    ) { items, screenType, favourites ->
        when (screenType) {
            ExpressionListType.Favourite -> items.any { it is ExpressionListItem.Expression } && favourites.any { it.isFavourite }
            else -> items.any { it is ExpressionListItem.Expression }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Every screen appearance or list-end request triggers a (throttled) load
        viewModelScope.launch {
            // loadExpressions returns right after launching its own coroutine, so collectLatest
            // does not cancel a load that is still running.
            onScreenAppear.throttle(400L, dateTimeProvider, DefaultThrottleMode).collectLatest {
                loadExpressions()
            }
        }
        viewModelScope.launch { onScreenAppear.emit(Unit) }
    }

    /**
     * Takes only the first emission for the current page and appends it, then advances page. When
     * hasMore is false, LAST_PAGE_REACHED blocks further paging. Clearing isReloading swaps the
     * skeletons for real rows or the Empty item.
     */
    private fun loadExpressions() {
        viewModelScope.launch {
            val type = screenType.filterNotNull().first()
            val result = expressionRepository.getExpressionsByType(type, page.value).first()
            expressionCategory.value = result.expressionCategory
            lessonAvailabilityStatus.value = result.availability
            expressions.value = expressions.value + result.expressions
            page.value = page.value + 1
            pagingState.value = if (result.hasMore) PagingState.IDLE else PagingState.LAST_PAGE_REACHED
            isReloading.value = false
        }
    }

    override fun selectPosition(position: Int) {
        lastVisibleItemIndex.value = position
    }

    override fun refresh() {
        actions.send(ExpressionListAction.Refresh)
    }

    override fun setScreenType(type: ExpressionListType) {
        _screenType.value = type
    }

    /**
     * The flag is flipped locally before the request. An error restores the original expression,
     * and each emitted value replaces the row with the returned copy. onCompletion frees the id
     * after either success or failure.
     */
    override fun onItemFavouriteButtonClicked(item: ExpressionListItem.Expression) {
        synchronized(expressionFavouritesInProgress) {
            if (item.expression.id in expressionFavouritesInProgress) return
            viewModelScope.launch {
                expressionFavouritesInProgress.add(item.expression.id)
                replaceExpression(item.expression.copy(isFavourite = !item.expression.isFavourite))
                expressionRepository.favouriteExpression(item.expression.id, false)
                    .processErrors {
                        onError { replaceExpression(expression = item.expression); false }
                    }
                    .onCompletion {
                        expressionFavouritesInProgress.remove(item.expression.id)
                    }
                    .collect {
                        replaceExpression(expression = it)
                    }
            }
        }
    }

    /**
     * Matches by id and leaves every other row untouched; if no row has that id, the list keeps
     * the same contents.
     */
    private fun replaceExpression(expression: Expression) {
        expressions.value = expressions.value.map { if (it.id == expression.id) expression else it }
    }

    /**
     * Proceeds only from IDLE. Calls are ignored before the first page, while a page is loading
     * and after the last page.
     */
    override fun onListBottomReached() {
        if (pagingState.value != PagingState.IDLE) return

        pagingState.value = PagingState.LOADING
        viewModelScope.launch { onScreenAppear.emit(Unit) }
    }

    /**
     * The timer takes no taps here, as on the learn tab.
     */
    override fun onTimerClicked() = Unit

    /**
     * Waits until a load has set availability. After onStop it stays null, so the click waits for
     * the next load.
     */
    override fun onStartLessonButtonClicked() {
        viewModelScope.launch{
            val lessonType = when (lessonAvailabilityStatus.filterNotNull().first()) {
                // A locked lesson opens the sales screen and returns without sending OpenLesson.
                LessonAvailabilityStatus.LOCKED -> {
                    actions.send(
                        ExpressionListAction.ShowSales(
                        mode = SalesMode.FetchByPosition(
                            position = SalesPosition.LOCKED_CONTENT
                        )
                    ))
                    return@launch
                }
                // Both the opened and the started events are tracked before the lesson opens with
                // the current screen type.
                LessonAvailabilityStatus.AVAILABLE -> {
                    analytics.track(
                        events = arrayOf(
                            AnalyticsEvent.LessonOpened(null, LessonType.EXPRESSION_EXERCISE, LessonSource.PRACTICE, false),
                            AnalyticsEvent.LessonStarted(null, LessonType.EXPRESSION_EXERCISE, LessonSource.PRACTICE, false)
                        ),
                        false
                    )
                    LessonType.EXPRESSION_EXERCISE
                }
            }

            val arguments = LessonArguments(
                lessonType = lessonType,
                expressionListType = screenType.filterNotNull().first()
            )

            actions.send(ExpressionListAction.OpenLesson(arguments))
        }
    }

    override fun onItemClicked(item: ExpressionListItem) {
        // Only expression rows open a detail screen; taps on skeletons, dividers, Empty or Loading
        // rows do nothing.
        if (item !is ExpressionListItem.Expression) return
        actions.send(ExpressionListAction.OpenExpression(item.expression))
    }

    override fun onStart() {
        viewModelScope.launch { onScreenAppear.emit(Unit) }
    }

    /**
     * Clearing expressions and page stops the next load from appending to stale pages. Setting
     * isReloading shows skeletons again until that load finishes.
     */
    override fun onStop() {
        isReloading.value = true
        expressions.value = emptyList()
        lessonAvailabilityStatus.value = null
        pagingState.value = PagingState.FIRST_PAGE_NOT_LOADED_YET
        page.value = 0
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The refreshing flag is stored as whether the list fills its height, which bannerState
        // uses to decide visibility.
        isListHeightCompletelyFilled.value = refreshing
    }

}
