/*
 * Collects the view model's actions for as long as the flow runs and hands each expression to the
 * shared view model to show.
 */
package renlenex

import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.RenleNexFragment

suspend fun RenleNexFragment.subscribeToTranscriptActions() {
    viewModel.actions.collect { action ->
        when(action) {
            is RenleNexAction.NavigateToFlashCardBottomSheet -> {
                sharedViewModel.showExpression(action.expression)
            }
        }
    }

}
