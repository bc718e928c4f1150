package app.dashboard.learn

import learn.LearnViewModelImpl
import kotlinx.coroutines.flow.first

/**
 * Determines the visibility and direction of the FAB
 * based on the current island index and total lessons.
 *
 * Logic:
 * - Hides the FAB if [maxIndex] is the last lesson index.
 * - Shows FAB pointing "UP" if the current index is below [startIndex].
 * - Hides the FAB if the current index is within [startIndex]..[maxIndex].
 * - Shows FAB pointing "DOWN" otherwise, also when there is no current index.
 */
class UpdateFabLambda(
    val maxIndex: Int,
    val viewModel: LearnViewModelImpl,
    val startIndex: Int
) {

    suspend fun invoke() {
        val lessons = viewModel.observeLessons().first()

        // Only the first emission of the lessons flow is read, so lessons added later do not
        // change this result until the next call.
        if (maxIndex == lessons.lastIndex) {
            // No more lessons to show, hide FAB
            viewModel.fabStateFlow.value = FabState.FabHidden
            return
        }

        val currentIndex = viewModel.nextLessonToContinueWithIndex.first()

        // With startIndex 3 and maxIndex 6, index 1 gives UP, index 4 hides, index 8 or a negative
        // index gives DOWN.
        viewModel.fabStateFlow.value = when (currentIndex) {
            in 0 until startIndex -> FabState.FabVisible(FabDirection.UP)
            in startIndex..maxIndex -> FabState.FabHidden
            else -> FabState.FabVisible(FabDirection.DOWN)
        }
    }
}
