package app.dashboard.learn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

/**
 * Loads lesson progress for a set of lesson ids. Each emitted list is merged
 * into [LearnViewModel.progressState], keyed by lesson id. On error,
 * [LearnViewModel.reloadProgress] is run for the same lesson ids.
 */
class ProgressByLessonIdsLoader(
    private val viewModel: LearnViewModel,
    private val lessonIds: List<Long>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Merging with + keeps earlier entries for other lesson ids, and a lesson id already
            // present takes the newly emitted value.
            viewModel.lessonRepository.getProgressByLessonIds(lessonIds)
                .processErrors {
                    group("learnFragmentGroup")
                    onError("getProgressByLessonIds") {
                        // The retry repeats the same lesson ids, so a request that keeps failing
                        // is retried each time it fails.
                        viewModel.reloadProgress(lessonIds)
                    }
                }
                .collect { lessons ->
                    viewModel.progressState.update { current ->
                        current + lessons.associateBy { it.id }
                    }
                }
        }
    }
}
