/*
 * Shows one lesson's content as transcript items and turns expression clicks into flash-card
 * navigation actions. setLessonContent feeds the argument flow, and lessonContentItems maps that
 * flow to headers and items. A click goes through a shared flow and a 300 ms debounce, and then
 * tryGetExpression loads the expression and sends NavigateToFlashCardBottomSheet on the actions
 * channel.
 */
package renlenex

import androidx.lifecycle.viewModelScope
import action.ActionChannelFactory
import app.crashlytics.Crashlytics
import app.debounce.DebounceStrategy
import app.debounce.debounce
import app.di.DateTimeProvider
import app.lessoncontent.LessonContentType
import app.lessoncontent.TranscriptItem
import app.user.repository.UserRepository
import com.application.xeropan.R
import com.belriria.student.model.learning.lesson.LessonContent
import errorhandling.BaseViewModel
import expression.repository.ExpressionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RenleNexViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val expressionRepository: ExpressionRepository,
    private val dateTimeProvider: DateTimeProvider,
) : BaseViewModel(crashlytics, userRepository), RenleNexViewModel {

    private val argument = MutableStateFlow<LessonContent?>(null)

    /**
     * Drops the starting null, so mapping waits for setLessonContent; every later non-null value
     * also passes, not only the first.
     */
    private val firstArgument = argument.filterNotNull()

    private val lessonContent = firstArgument.stateIn(viewModelScope, sharingStarted, null)

    /**
     * For example, a GRAMMAR lesson without a translation yields only its transcript items. Any
     * other type gets a transcript header first, and a translation adds its own header and items
     * at the end.
     */
    override val lessonContentItems: StateFlow<List<TranscriptItem>> =
        firstArgument.map { content ->
            buildList {
                if (content.type != LessonContentType.GRAMMAR) {
                    add(TranscriptItem.Header(R.string.lesson_content_transcript_header))
                }
                addAll(content.transcript.toTranscriptItems(false))
                content.translation?.let { translation ->
                    add(TranscriptItem.Header(R.string.lesson_content_translation_header))
                    addAll(translation.toTranscriptItems(false))
                }
            }
        }.stateIn(viewModelScope, sharingStarted, emptyList())

    override val actions = ActionChannelFactory.create<RenleNexAction>(this)

    /**
     * The single buffer slot lets tryEmit accept a click without suspending; while that slot is
     * full, tryEmit returns false and the click is lost.
     */
    private val expressionClickEvent =
        MutableSharedFlow<Long>(extraBufferCapacity = 1)

    private val isRequestInProgress = MutableStateFlow(false)

    init {
        // Collected for the view model's lifetime, and clicks pass the 300 ms debounce before any
        // request starts.
        viewModelScope.launch {
            expressionClickEvent.debounce(
                timeoutMillis = 300,
                dateTimeProvider = dateTimeProvider,
                debounceStrategy = DebounceStrategy.Default
            ).collect { expressionId ->
                tryGetExpression(expressionId)
            }
        }
    }

    override fun onExpressionClicked(expressionId: Long) {
        expressionClickEvent.tryEmit(expressionId)
    }

    override fun setLessonContent(content: LessonContent) {
        argument.value = content
    }

    private fun tryGetExpression(expressionId: Long) {
        // Only one expression request may run at a time.
        if (!isRequestInProgress.compareAndSet(false, true)) {
            return
        }

        viewModelScope.launch {
            expressionRepository.getExpression(expressionId)
                .processErrors {
                    retry("tryGetExpression") { tryGetExpression(expressionId) }
                }
                .onCompletion {
                    // Runs after success, error or cancellation, so the flag is cleared and later
                    // clicks can load again.
                    isRequestInProgress.value = false
                }.collect { expression ->
                    actions.send(RenleNexAction.NavigateToFlashCardBottomSheet(expression))
                }
        }
    }
}
