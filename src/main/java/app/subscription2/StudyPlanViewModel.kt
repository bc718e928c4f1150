/*
 * Drives a study-plan screen that, once given a lesson type, automatically starts an onboarding
 * lesson or placement test, then loads level info and routes the user onward. The first lesson
 * type passed to setLessonType wakes a collector in init, which hands it to IntroLessonEmitter to
 * log analytics and send a start action. In parallel, non-pro users get onboarding sales info
 * preloaded into a state flow. The continue button and the sales-close callback read that state
 * and the current user to choose which StudyPlanAction to send. onLessonFinished refreshes the
 * level state flows that the view observes.
 */
package app.subscription2

import androidx.lifecycle.viewModelScope
import action.ActionChannelFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import app.crashlytics.Crashlytics
import app.languagelevel.LanguageLevel
import app.lesson.LessonSource
import level.LevelInfo
import app.subscription.SubscriptionRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Both background jobs start in init, so the sales fetch and the lesson-type collector run from
 * construction until the scope is cleared.
 */
class StudyPlanViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val analytics: Analytics
) : BaseViewModel(crashlytics, userRepository), StudyPlanView {

    private val argument = MutableStateFlow<LessonType?>(null)
    /**
     * Nothing is emitted while the value is null, so the intro lesson waits for setLessonType.
     * Being backed by a StateFlow, setting the same type again does not emit a second time.
     */
    private val firstArgument = argument.filterNotNull()

    override val actions = ActionChannelFactory.create<StudyPlanAction>(this)
    private val _isAnimationFinished = MutableStateFlow(false)
    override val isAnimationFinished = _isAnimationFinished.asStateFlow()
    private val _currentLevel = MutableStateFlow<LanguageLevel?>(null)
    override val currentLevel = _currentLevel.asStateFlow()
    private val _levelInfo = MutableStateFlow<LevelInfo?>(null)
    override val levelInfo = _levelInfo.asStateFlow()
    /**
     * Stays null for pro users, and for anyone until the fetch returns.
     */
    private val salesInfo = MutableStateFlow<SalesInfo?>(null)

    init {
        viewModelScope.launch {
            if (!userRepository.getCurrentUser().isPro) {
                viewModelScope.launch {
                    salesInfo.value = subscriptionRepository.getSales(SalesPosition.ONBOARDING).first()
                }
            }
        }
        viewModelScope.launch {
            firstArgument.collect(IntroLessonEmitter(userRepository, this@StudyPlanViewModel))
        }
    }

    override fun onStartStudyButtonClicked() {
        viewModelScope.launch {
            // On a StateFlow, first() returns the current value at once, so a tap before the fetch
            // finishes sees null and takes a non-sales branch.
            val sales = salesInfo.first()
            analytics.track(
                AnalyticsEvent.StudyPlanContinue(AnalyticsEvent.StudyPlanContinue.Source.STUDY_PLAN_CONTINUE)
            )
            // Branches are checked in order: preloaded sales win over the time-traveller check,
            // and Default is the fallback.
            when {
                sales != null -> {
                    actions.send(StudyPlanAction.ShowSales(SalesMode.Preloaded(sales)))
                }

                userRepository.getCurrentUser().isUnknownTimeTraveller -> {
                    actions.send(StudyPlanAction.UnknownTimeTraveller)
                }

                else -> {
                    actions.send(StudyPlanAction.Default)
                }
            }
        }
    }

    override fun onLessonFinished(levelId: Int?) {
        viewModelScope.launch {
            // collect() suspends until the level flow completes, so the current level info is
            // requested only after that.
            levelId?.let {
                userRepository.getLevelFlow(it)
                    .onEach(LevelMapper(this@StudyPlanViewModel, it))
                    .collect()
            }
            getCurrentLevelInfo()
        }
    }

    private fun getCurrentLevelInfo() {
        viewModelScope.launch {
            // getOrThrow turns a failed Result into an exception, so processErrors sees it. The
            // retry calls this method again, which launches a fresh coroutine.
            userRepository.getCurrentLevelInfo().map { it.getOrThrow() }.processErrors {
                // Retry loading the level info when the user asks for it
                retry(tag = "getCurrentLevelInfo") { getCurrentLevelInfo() }
            }.collect { info ->
                _currentLevel.value = info.level
                // Both flows are set from the same info, keeping currentLevel equal to
                // levelInfo.level.
                _levelInfo.value = info
            }
        }
    }

    override fun onAnimationFinished() {
        _isAnimationFinished.value = true
    }

    override fun onAnimationRestarted() {
        // The flag is cleared before the action is sent, so observers already see false when they
        // handle the restart.
        _isAnimationFinished.value = false
        actions.send(StudyPlanAction.AnimationRestarted)
    }

    /**
     * Mirrors the continue button's routing, without the sales branch.
     */
    override fun onSalesClosed() {
        viewModelScope.launch {
            if (!userRepository.getCurrentUser().isUnknownTimeTraveller) {
                actions.send(StudyPlanAction.Default)
            } else {
                actions.send(StudyPlanAction.UnknownTimeTraveller)
            }
        }
    }

    override fun onCloseRequested() {
        actions.send(StudyPlanAction.Default)
    }

    override fun setLessonType(lessonType: LessonType) {
        argument.value = lessonType
    }

    /**
     * Collects the lesson types from firstArgument and turns each one into analytics events plus a
     * start action on the owning view model.
     */
    class IntroLessonEmitter(
        private val userRepository: UserRepository,
        private val viewModel: StudyPlanViewModel
    ) : FlowCollector<LessonType> {
        override suspend fun emit(type: LessonType) {
            // The id is read before the 300 ms delay, so it reflects the user at emission time.
            val levelId = userRepository.getCurrentUser().onboardingLessonId
            kotlinx.coroutines.delay(300)
            when (type) {
                LessonType.ONBOARDING_LESSON -> {
                    if (levelId != null) {
                        viewModel.analytics.track(
                            arrayOf(
                                AnalyticsEvent.LessonOpened(
                                    levelId, LessonType.ONBOARDING_LESSON, LessonSource.ONBOARDING, false
                                ),
                                AnalyticsEvent.LessonStarted(
                                    levelId, LessonType.ONBOARDING_LESSON, LessonSource.ONBOARDING, false
                                )
                            ),
                            false
                        )
                        viewModel.actions.send(
                            StudyPlanAction.StartLesson(
                                LessonArguments(levelId, LessonType.ONBOARDING_LESSON)
                            )
                        )
                    } else {
                        // With no onboarding lesson id, nothing starts. The flow goes straight to
                        // loading the current level info, as if a lesson had finished without a
                        // level.
                        viewModel.onLessonFinished(null)
                    }
                }

                // A placement test has no level id, so null is passed both to the events and to
                // LessonArguments.
                LessonType.PLACEMENT_TEST -> {
                    viewModel.analytics.track(
                        arrayOf(
                            AnalyticsEvent.LessonOpened(null, LessonType.PLACEMENT_TEST, LessonSource.ONBOARDING, false),
                            AnalyticsEvent.LessonStarted(null, LessonType.PLACEMENT_TEST, LessonSource.ONBOARDING, false)
                        ),
                        false
                    )
                    viewModel.actions.send(
                        StudyPlanAction.StartPlacementTest(LessonArguments(null, LessonType.PLACEMENT_TEST))
                    )
                }

                else -> throw IllegalArgumentException("Invalid intro lesson type: $type")
            }
        }
    }
}
