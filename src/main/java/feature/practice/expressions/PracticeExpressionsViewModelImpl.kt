/*
 * Backs the expression practice screen. It holds the expression statistics loaded from the
 * repository and derives the category list, the start-lesson button state and overlay visibility
 * from them, and it turns user taps into actions on the action channel. Appearance signals from
 * construction, onStart and reload all go into one shared flow that passes through a 400 ms
 * debounce. Each signal that gets through starts a statistics load and a tooltip check side by
 * side. The first statistics value clears the first-loading flag, which gates both the button and
 * the overlay state.
 */
package feature.practice.expressions

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import app.core.model.Flavor
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.debounce.debounce
import app.learning.timer.ScreenStateHolder
import app.lesson.LessonSource
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import errorhandling.BaseViewModel
import expression.category.ExpressionCategoryItem
import expression.repository.ExpressionRepository
import expression.statistics.ExpressionStatistics
import availability.LessonAvailabilityStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usersettings.SettingKey
import usersettings.UserSettingsRepository

/**
 * ScreenStateHolder members not written here are forwarded to learningTimer, and start below also
 * calls straight into it.
 */
class PracticeExpressionsViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    private val learningTimer: ScreenStateHolder,
    private val flavor: Flavor,
    private val expressionRepository: ExpressionRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val analytics: Analytics,
) : BaseViewModel(crashlytics, userRepository), PracticeExpressionsViewModel,
    ScreenStateHolder by learningTimer {
    /**
     * With replay 0, a signal emitted while nothing collects is dropped; the one-slot buffer lets
     * emit return without waiting for a busy collector.
     */
    private val onScreenAppear = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    /**
     * Only loadExpressionStatistics changes this flag, and only to false, so a reload keeps
     * showing the last statistics instead of going back to the loading state.
     */
    private val _isFirstLoading = MutableStateFlow(true)

    /**
     * Empty starting statistics: zero counts, a LOCKED passive lesson and no categories, so a
     * start request before the first load resolves to the sales action.
     */
    private val _expressionStatistics = MutableStateFlow(
        ExpressionStatistics(
            passiveLearnt = 0,
            activeLearnt = 0,
            favorite = 0,
            passiveLessonStatus = LessonAvailabilityStatus.LOCKED,
            progress = 0f,
            lastLearnedExpression = null,
            categories = emptyList()
        )
    )
    override val expressionStatistics: StateFlow<ExpressionStatistics> = _expressionStatistics.asStateFlow()

    override val expressionCategoryItems = expressionStatistics
        .map { expressionStatistics ->
            expressionStatistics.categories.map {
                ExpressionCategoryItem.Category(id = it.id, category = it)
            }
        }
        .stateIn(
            viewModelScope,
            sharingStarted,
            // Placeholder items shown until the categories are available
            buildList<ExpressionCategoryItem> {
                // One Header per index, with ids from -1 to -24; onCategoryClicked ignores these
                // items.
                for (index in 1L..24L) {
                    add(ExpressionCategoryItem.Header(-index))
                }
            }
        )
    /**
     * True only after the first load and while progress is not exactly 1f. For example, progress
     * 0.4 gives true and 1f gives false; before any load the value is false.
     */
    override val isStartPassiveExpressionsLessonButtonEnabled =
        combine(_isFirstLoading, _expressionStatistics) { isFirstLoading, expressionStatistics ->
            isFirstLoading.not() && expressionStatistics.progress != 1f
        }.stateIn(
            viewModelScope,
            sharingStarted,
            false
        )
    private val isScrolledToLastExpressionCategory = MutableStateFlow(false)
    /**
     * Null until the combine first runs. After that it is false only when loading is done and the
     * last category has been scrolled to, and true otherwise.
     */
    override val canShowOverlayViews: StateFlow<Boolean?> =
        combine(
            _isFirstLoading,
            isScrolledToLastExpressionCategory
        ) { isFirstLoading, isScrolledToLastExpressionCategory ->
            isFirstLoading || isScrolledToLastExpressionCategory.not()
        }.stateIn(
            viewModelScope,
            sharingStarted,
            null
        )

    override val actions: ActionChannel<PracticeExpressionsAction> = ActionChannelFactory.create(this)

    init {
        viewModelScope.launch {
            onScreenAppear
                .debounce(400L, dateTimeProvider)
                .collect {
                    // The two jobs are launched separately, so the tooltip check and the load run
                    // concurrently and the collector goes back to waiting for the next signal at
                    // once.
                    viewModelScope.launch {
                        onScreenAppeared()
                    }
                    viewModelScope.launch {
                        loadExpressionStatistics()
                    }
                }
        }
        viewModelScope.launch {
            // Initial appearance signal, so statistics start loading without waiting for onStart.
            onScreenAppear.emit(Unit)
        }
    }

    override fun onActiveClicked() {
        actions.send(
            PracticeExpressionsAction.OpenExpressionList(listType = ExpressionListType.Active)
        )
    }

    override fun onPassiveClicked() {
        actions.send(
            PracticeExpressionsAction.OpenExpressionList(listType = ExpressionListType.Passive)
        )
    }

    override fun onFavouriteClicked() {
        actions.send(
            PracticeExpressionsAction.OpenExpressionList(listType = ExpressionListType.Favourite)
        )
    }

    override fun onCategoryClicked(item: ExpressionCategoryItem) {
        // Placeholder Header items carry no category, so taps on them send nothing.
        if (item !is ExpressionCategoryItem.Category) {
            return
        }
        actions.send(
            PracticeExpressionsAction.OpenExpressionList(
                listType = ExpressionListType.Category(
                    category = item.category
                )
            )
        )
    }

    override fun onCloseClicked() {
        actions.send(PracticeExpressionsAction.Close)
    }

    override fun setScrolledToLastExpressionCategory(isScrolledToLastCategory: Boolean) {
        isScrolledToLastExpressionCategory.value = isScrolledToLastCategory
    }

    override fun onStartPassiveExpressionsLessonButtonClicked() {
        viewModelScope.launch {
            actions.send(
                when (expressionStatistics.first().passiveLessonStatus) {
                    LessonAvailabilityStatus.LOCKED ->
                        PracticeExpressionsAction.OpenSales(
                            mode = SalesMode.FetchByPosition(
                                SalesPosition.LOCKED_CONTENT
                            )
                        )

                    LessonAvailabilityStatus.AVAILABLE -> {
                        // Because the when is evaluated as the argument to send, both analytics
                        // events are tracked before the lesson action is sent.
                        analytics.track(arrayOf(
                            AnalyticsEvent.LessonOpened(
                                lessonId = null,
                                lessonType = LessonType.EXPRESSION_EXERCISE,
                                source = LessonSource.PRACTICE,
                                isRegular = false,
                            ),
                            AnalyticsEvent.LessonStarted(
                                lessonId = null,
                                lessonType = LessonType.EXPRESSION_EXERCISE,
                                source = LessonSource.PRACTICE,
                                isRegular = false,
                            ),
                        ))
                        PracticeExpressionsAction.OpenLesson(
                            LessonArguments(
                                lessonType = LessonType.EXPRESSION_EXERCISE,
                                expressionListType = ExpressionListType.Passive,
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Same path as onStart: the signal goes through the debounce and then reloads statistics and
     * rechecks tooltips.
     */
    override fun reload() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    override fun onStart() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    override fun start() {
        learningTimer.start()
    }

    /**
     * The counters and the categories as the server has them now; the first answer ends the first
     * loading.
     */
    private suspend fun loadExpressionStatistics() {
        // The retry block calls this function again, which requests a new statistics flow from the
        // repository.
        expressionRepository.getExpressionStatistics()
            .processErrors { retry("getExpressionStatistics") { loadExpressionStatistics() } }
            .collect {
                // Replacing the value recomputes the category items and the button state from it.
                _expressionStatistics.value = it
                _isFirstLoading.value = false
            }
    }

    // Shows the practice tooltips once for users who registered before app version 5
    private suspend fun onScreenAppeared() {
        // Both settings default to false when unset, so only users with neither flag reach the
        // tooltip action; first() reads one value and does not keep observing the setting.
        val hasRegisteredWithAtLeastVersion5 =
            userSettingsRepository.getSetting(SettingKey.REGISTERED_WITH_AT_LEAST_APP_VERSION_5, false)
                .first()
        if (hasRegisteredWithAtLeastVersion5) {
            return
        }
        val hasSeenGuideFlow =
            userSettingsRepository.getSetting(SettingKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN, false)
                .first()
        if (hasSeenGuideFlow) {
            return
        }
        // This runs on every appearance that passes the debounce, so both settings are read again
        // each time.
        delay(500L)
        actions.send(PracticeExpressionsAction.TooltipsHandled)
    }
}
