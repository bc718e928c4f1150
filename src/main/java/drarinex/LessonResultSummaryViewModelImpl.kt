/*
 * Drives a lesson result screen. initialize maps the lesson type to an appearance and starts
 * evaluation, which streams result summaries from the lesson repository, keeps the user's
 * languages in step, stores each summary and sends UI actions. The star animation and the primary
 * button both read the stored summary, so before the first emission they see the not-passed
 * default.
 */
package drarinex

import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.User
import app.crashlytics.Crashlytics
import errorhandling.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lessonrequest.LessonRequest
import app.lesson.LessonRepository
import analytics.Analytics
import app.user.repository.UserRepository

class LessonResultSummaryViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val lessonRepository: LessonRepository,
    private val analytics: Analytics,
) : BaseViewModel(crashlytics, userRepository), LessonResultSummaryViewModel {

    /**
     * All UI events go through this channel; every public method answers by sending into it rather
     * than returning a value.
     */
    override val actions = ActionChannelFactory.create<LessonResultSummaryAction>(this)

    private val _appearance = MutableStateFlow(LessonResultSummaryAppearance.CORRECT_ANSWERS_WITHOUT_STARS)
    override val appearance = _appearance.asStateFlow()

    private val _resultSummary = MutableStateFlow(LessonResultSummary(isPassed = false))
    override val resultSummary = _resultSummary.asStateFlow()

    /**
     * Stays null until initialize runs, so a button click before that falls through to the
     * non-exam branches.
     */
    private val lessonType = MutableStateFlow<LessonType?>(null)

    override fun initialize(args: LessonResultSummaryArgs) {
        lessonType.value = args.lessonType
        // Only CHAT_BOT gets the subtitle look; any type not listed, including future ones, falls
        // to CORRECT_ANSWERS_WITH_STARS.
        _appearance.value = when(args.lessonType) {
            LessonType.GRAMMAR_PRACTICE,
            LessonType.VOCABULARY_PRACTICE,
            LessonType.WEEKLY,
            LessonType.BONUS_LESSON,
            LessonType.EXPRESSION_EXERCISE,
            LessonType.ONBOARDING_LESSON,
            LessonType.LEVEL_UP -> LessonResultSummaryAppearance.CORRECT_ANSWERS_WITHOUT_STARS
            LessonType.PA_EXAM_FOR_LEVEL,
            LessonType.PA_EXAM_FOR_TOPIC -> LessonResultSummaryAppearance.PA_EXAM
            LessonType.PLACEMENT_TEST -> LessonResultSummaryAppearance.PLACEMENT_TEST
            LessonType.CHAT_BOT -> LessonResultSummaryAppearance.SUBTITLE_WITH_STARS
            else -> LessonResultSummaryAppearance.CORRECT_ANSWERS_WITH_STARS
        }
        // The appearance is set before launching, so the collector in evaluateLesson already reads
        // the final value.
        viewModelScope.launch {
            evaluateLesson(args)
        }
    }

    override fun onLayoutAnimationEnd() {
        viewModelScope.launch {
            val resultSummary = _resultSummary.value
            // Null stars sends no StarReached. For 3 stars the events fire at about 600, 1000 and
            // 1400 ms with values 1, 2, 3, then ThreeStars at 1800 ms.
            resultSummary.actualReachedStars?.let {
                repeat(it) { index ->
                    delay(if (index == 0) 600 else 400)
                    actions.send(LessonResultSummaryAction.StarReached(index + 1))
                }
            }

            delay(400)

            // Uses the snapshot taken at launch, so a summary arriving mid-animation does not
            // change this outcome.
            if (resultSummary.actualReachedStars == 3) {
                actions.send(LessonResultSummaryAction.ThreeStars)
            }
        }
    }

    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            val resultSummary = _resultSummary.first()
            val event = when {
                // The exam check comes first, so an exam result that carries a recommended level
                // still just dismisses.
                lessonType.first() in listOf(
                    LessonType.PA_EXAM_FOR_LEVEL,
                    LessonType.PA_EXAM_FOR_TOPIC
                ) -> {
                    LessonResultSummaryAction.Dismiss
                }
                resultSummary.recommendedLevel != null -> {
                    LessonResultSummaryAction.RecommendedLevel(resultSummary.recommendedLevel)
                }
                else -> {
                    LessonResultSummaryAction.ShowSummary(resultSummary)
                }
            }
            actions.send(event)
        }
    }

    private suspend fun evaluateLesson(args: LessonResultSummaryArgs) {
        // The local user is read before the request so its languages can be compared with the
        // returned user.
        val user = userRepository.getCurrentUser()
        lessonRepository.evaluate(
            LessonRequest(
                sessionId = args.sessionId,
                progression = args.progression,
                reachedGoals = args.previousReachedGoals,
                assignmentId = args.assignmentId
            ),
            args.lessonType
        ).onEach { resultSummary ->
            val summaryUser = resultSummary.user
            // The returned user has another target language than the local one: restore the local languages
            if (summaryUser != null && summaryUser.targetLanguage?.code != user.targetLanguage?.code) {
                resetUserToOriginalTargetLanguage(user)
            } else {
                // Persisted when both target codes match, including both null; a summary without a
                // user persists nothing.
                resultSummary.user?.let { userRepository.persistUser(it) }
            }
        }
            .processErrors {
                // Retry starts a fresh evaluateLesson with the same args, which re-reads the user
                // and repeats the request.
                retry(tag = "evaluateLesson", block = {
                    viewModelScope.launch { evaluateLesson(args) }
                })
                onDismiss {
                    actions.send(LessonResultSummaryAction.Dismiss)
                }
            }
            .collect { resultSummary ->
                _resultSummary.value = resultSummary
                // Sent on every emitted summary, not only the first, together with Close.
                actions.send(LessonResultSummaryAction.SetAppearance(appearance.value))
                actions.send(LessonResultSummaryAction.Close)
                if (appearance.value == LessonResultSummaryAppearance.CORRECT_ANSWERS_WITHOUT_STARS) {
                    // Lesson progress is shown only for the no-stars appearance, i.e. the
                    // practice-like types in the first branch of initialize.
                    actions.send(LessonResultSummaryAction.SetLessonProgress)
                }
            }
    }

    private suspend fun resetUserToOriginalTargetLanguage(user: User) {
        // The !! throws if the local user lacks either language; the source language is restored
        // too, although only the target was compared.
        userRepository.updateTargetLanguage(user.targetLanguage!!)
        userRepository.updateSourceLanguage(user.sourceLanguage!!)
    }
}
