/*
 * Loads the current lesson for the shared view model and hands each version of it to analytics and
 * to lessonState. It waits for the first non-null lesson arguments and for the current user, then
 * asks the repository for a lesson flow. That flow is optionally tied to the timer's content state
 * and then wrapped in processErrors, whose handler retries by starting this whole load again. Each
 * lesson that arrives goes through GetLessonEventsContinuation, which updates two pending
 * analytics events, sends one of them and then writes the lesson state.
 */
package app.lesson3

import analytics.AnalyticsEvent
import app.analytics.PendingEventKey as EventKey
import errorhandling.BaseViewModel.ErrorScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

object GetLessonContinuation {
    suspend operator fun invoke(viewModel: LessonSharedViewModelImpl) {
        // Null argument values are skipped, so the load suspends until arguments have been set.
        val lessonArguments = viewModel.lessonArgumentsFlow().filterNotNull().first()
        val user = viewModel.userRepository.getCurrentUser()
        
        val lessonFlow = viewModel.lessonRepository.getLesson(
            lessonArguments.lessonId,
            lessonArguments.lessonType,
            user.targetLanguage,
            contentType = lessonArguments.expressionListType,
            lessonArguments.lessonsUpdatedAt,
            isAssigned = lessonArguments.assignmentId != null
        )
        
        // Read once: whether the learning timer's time is loaded with the lesson is fixed for
        // this load.
        val isAssignmentLoaded = viewModel.assignmentLoaded.first()
        val assignmentFlow = if (isAssignmentLoaded) {
            viewModel.lessonTimer.contentState
        } else {
            // A single Unit lets combine emit as soon as the lesson arrives when no timer is
            // waited on.
            kotlinx.coroutines.flow.flowOf(Unit)
        }
        
        // Timer emissions only re-trigger delivery of the latest lesson; their values are
        // ignored.
        val combinedLesson = combine(assignmentFlow, lessonFlow) { _, lesson -> lesson }
        
        val errorHandler = GetLessonErrorHandler(viewModel)
        
        // With collectLatest, a new lesson emission cancels the previous lesson's events step if
        // that step is still running, so the newest lesson wins.
        viewModel.processErrors(
            combinedLesson,
            errorHandler::invoke
        ).collectLatest { lesson ->
            GetLessonEventsContinuation(viewModel, lessonArguments, user).invoke(lesson)
        }
    }
    
    /**
     * On an error, registers a retry tagged "getLesson". The retry re-runs the full load, so the
     * arguments, the user and the lesson flow are all read again.
     */
    class GetLessonErrorHandler(private val viewModel: LessonSharedViewModelImpl) {
        operator fun invoke(errorScope: ErrorScope) {
            errorScope.retry("getLesson") {
                val continuation = GetLessonErrorRetryContinuation
                continuation.invoke(viewModel)
            }
        }
    }
    
    /**
     * Applies one loaded lesson. The analytics updates run first and the state write runs last.
     */
    class GetLessonEventsContinuation(
        private val viewModel: LessonSharedViewModelImpl,
        private val lessonArguments: LessonArguments,
        private val user: User
    ) {
        suspend operator fun invoke(lesson: Lesson) {
            // Update analytics
            viewModel.analytics.updatePendingEvent(
                EventKey(AnalyticsEvent.LessonInfo::class, lessonArguments.lessonType),
                LessonInfoEventUpdater(lesson, user)
            )
            
            // The same lesson and user fill in the exercise event under the same argument-based
            // key type.
            viewModel.analytics.updatePendingEvent(
                EventKey(AnalyticsEvent.LessonExercise::class, lessonArguments.lessonType),
                LessonExerciseEventUpdater(lesson, user)
            )
            
            // Only the LessonInfo event is sent here, and the LessonExercise event updated above
            // stays pending. This key is built from the loaded lesson's type.
            viewModel.analytics.sendPendingEvent(EventKey(AnalyticsEvent.LessonInfo::class, lesson.type))
            
            // Update state
            viewModel.lessonState.value = lesson
        }
        
        /**
         * Maps a pending LessonInfo event to a copy filled from the lesson and the user. Fields
         * not set here keep their previous values.
         */
        class LessonInfoEventUpdater(
            private val lesson: Lesson,
            private val user: User
        ) : (AnalyticsEvent.LessonInfo) -> AnalyticsEvent.LessonInfo {
            /**
             * Language codes are uppercased, and a missing source language becomes an empty
             * string. A PLACEMENT_TEST lesson reports userLevel -1 instead of the user's current
             * level.
             */
            override operator fun invoke(info: AnalyticsEvent.LessonInfo): AnalyticsEvent.LessonInfo = info.copy(
                lessonId = lesson.id,
                targetLanguage = lesson.targetLanguage.code.uppercase(),
                sourceLanguage = user.sourceLanguage?.code?.uppercase().orEmpty(),
                userLevel = if (lesson.type == LessonType.PLACEMENT_TEST) -1 else user.currentLevel,
                lessonType = lesson.type
            )
        }
        
        class LessonExerciseEventUpdater(
            private val lesson: Lesson,
            private val user: User
        ) : (AnalyticsEvent.LessonExercise) -> AnalyticsEvent.LessonExercise {
            /**
             * Field for field, this sets the same values as the LessonInfo updater, applied to an
             * exercise event.
             */
            override operator fun invoke(exercise: AnalyticsEvent.LessonExercise): AnalyticsEvent.LessonExercise = exercise.copy(
                lessonId = lesson.id,
                targetLanguage = lesson.targetLanguage.code.uppercase(),
                sourceLanguage = user.sourceLanguage?.code?.uppercase().orEmpty(),
                userLevel = if (lesson.type == LessonType.PLACEMENT_TEST) -1 else user.currentLevel,
                lessonType = lesson.type
            )
        }
    }
}
