/*
 * Keeps the view model's assignments and their lessons in step with an incoming stream of
 * classroom assignments. Each emission is stored, reduced to the ids of all its tasks, and used to
 * query the lesson repository for the current language. The resulting lessons are merged by id
 * into a shared map. On error, a fresh subscription is launched in the view model scope.
 */
package app.classroom.assignments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscribeToAssignments(
    private val viewModel: AssignmentsViewModelImpl,
    private val assignmentsFlow: Flow<List<ClassroomAssignment>>,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            assignmentsFlow
                .onEach { assignments.update { _ -> it } }
                .map { it.flatMap { assignment -> assignment.assignmentTasks }.map { task -> task.id } }
                .flatMapLatest {
                    lessonRepository.getAssignmentLessonsByLessonIds(
                        languageCode.first(),
                        it
                    )
                }
                .processErrors {
                    // Resubscribe after an error
                    onError("subscribeToAssignments") {
                        // The new subscription runs on the same flow in its own coroutine.
                        viewModelScope.launch {
                            SubscribeToAssignments(viewModel, assignmentsFlow).invoke()
                        }
                    }
                }
                .collectLatest { value: List<Lesson> ->
                    loadingItems.value = null
                    // Merge keeps old entries and overrides same ids: old {a, b} plus [b', c]
                    // gives {a, b', c}.
                    assignmentLessonsByLessonId.update { oldMap ->
                        oldMap.orEmpty() + value.associateBy { it.id }
                    }
                }
        }
    }
}
