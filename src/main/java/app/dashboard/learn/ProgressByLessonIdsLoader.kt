package app.dashboard.learn

import learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

/**
 * Loads lesson progress for a set of lesson ids. Each emitted list is merged
 * into [LearnViewModelImpl.lessonsProgress], keyed by lesson id. On error,
 * [LearnViewModelImpl.updateProgress] is run for the same lesson ids.
 */
class ProgressByLessonIdsLoader(
    private val viewModel: LearnViewModelImpl,
    private val lessonIds: List<Long>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Merging with + keeps earlier entries for other lesson ids, and a lesson id already
            // present takes the newly emitted value.
            viewModel.lessonRepository.getProgressByLessonIds(lessonIds)
                .processErrors {
                    group("learnFragmentGroup")
                    retry("getProgressByLessonIds") {
                        // The retry repeats the same lesson ids, so a request that keeps failing
                        // is retried each time it fails.
                        viewModel.updateProgress(lessonIds)
                    }
                }
                .collect { lessons ->
                    viewModel.lessonsProgress.update { current ->
                        current + lessons.associateBy { it.id }
                    }
                }
        }
    }
}
