/*
 * Holds a lesson result summary and turns it into screen state flows plus a timed series of
 * one-shot actions for a progress summary screen. setArgument is the entry point: it stores the
 * summary, sets whether the old level shows, then emits skill, progress, level-up and finish
 * actions after delays. Every derived flow reads the same _resultSummary, so replacing it updates
 * success state, skill items and learned expressions together. The button handlers and the level
 * fade-in read that stored summary to choose their action.
 */
package dashboard.userprogress

import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.learning.expression.Expression
import errorhandling.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class UserProgressSummaryViewModelImpl(
        crashlytics: Crashlytics,
        userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), UserProgressSummaryViewModel {

    private val _resultSummary = MutableStateFlow(LessonResultSummary())
    override val resultSummary: StateFlow<LessonResultSummary> = _resultSummary.asStateFlow()

    private val _showOldLevel = MutableStateFlow(false)
    override val showOldLevel: StateFlow<Boolean> = _showOldLevel.asStateFlow()

    /**
     * Started eagerly, so it reads false until a summary arrives, then mirrors isPassed.
     */
    override val successfulState: StateFlow<Boolean> = _resultSummary.map { it.isPassed }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Keys outside the five known names are dropped, so keys "reading" and "math" yield one
     * ReadingSkill; a null skillTypes skips emission and keeps the previous list, empty at first.
     */
    override val skillItems: StateFlow<List<SkillItem>> = _resultSummary.mapNotNull { it.skillTypes?.mapNotNull {
        when(it.key){
            "speaking" -> SkillItem.SpeakingSkill(it.name)
            "listening" -> SkillItem.ListeningSkill(it.name)
            "vocabulary" -> SkillItem.VocabularySkill(it.name)
            "reading" -> SkillItem.ReadingSkill(it.name)
            "writing" -> SkillItem.WritingSkill(it.name)
            else -> null
        }
    } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * A null learnedExpressions skips emission, so the last list, or the initial empty list,
     * stays.
     */
    override val learnedExpressions: StateFlow<List<Expression>> =
            _resultSummary.mapNotNull { it.learnedExpressions }
                    .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val actions = ActionChannelFactory.create<UserProgressSummaryAction>(this)
    override val actionEvents = actions

    /**
     * After 600 ms sends ShowLevelUp with the stored ratio and false as the level-up flag; the
     * stored summary needs a non-null user or the !! throws inside the coroutine.
     */
    override fun onLevelTextViewFadeIn() {
        viewModelScope.launch {
            delay(600)
            val user = resultSummary.value.user!!
            actions.trySend(UserProgressSummaryAction.ShowLevelUp(user.level.levelUpRatio, false))
        }
    }

    override fun onSecondaryButtonClicked() {
        actions.trySend(UserProgressSummaryAction.ActionNone)
    }

    /**
     * The review action goes out before the summary is stored. Timing: ShowSkillItems at about 400
     * ms, then ShowLevelProgress, ShowLevelUp and FinishSummary back to back at about 1900 ms.
     */
    override fun setArgument(resultSummary: LessonResultSummary) {
        viewModelScope.launch {
            if(resultSummary.showInAppReview) {
                actions.trySend(UserProgressSummaryAction.ShowInAppReview)
            }

            _resultSummary.value = resultSummary

            val user = resultSummary.user!!

            _showOldLevel.value = user.level.isLevelUp

            delay(400)
            actions.trySend(UserProgressSummaryAction.ShowSkillItems)
            delay(1500)
            actions.trySend(UserProgressSummaryAction.ShowLevelProgress)
            actions.trySend(UserProgressSummaryAction.ShowLevelUp(resultSummary.user!!.level.levelUpRatio, resultSummary.user!!.level.isLevelUp))
            actions.trySend(UserProgressSummaryAction.FinishSummary)
        }
    }

    /**
     * first() on a StateFlow returns the current summary at once; present sales info becomes a
     * preloaded ShowSales, otherwise ActionNone is sent.
     */
    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            val action = resultSummary.first().salesInfo?.let { salesInfo ->
                UserProgressSummaryAction.ShowSales(SalesMode.Preloaded(salesInfo))
            } ?: UserProgressSummaryAction.ActionNone

            actions.trySend(action)
        }
    }

    override fun dismissOldLevel() {
        _showOldLevel.value = false
    }
}
