/*
 * Coroutine blocks the pager fragment launches. One relabels the next button from isLastPage, and
 * the other tells every attached card which expression is current. Both run until their scope is
 * cancelled.
 */
package flashcard

import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

/**
 * The next button says that the last card finishes the cards.
 */
class SubscribeToPagerState(
    private val fragment: FlashCardsPagerFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.isLastPage.collect { last ->
            fragment.binding.nextButton.setText(if (last) R.string.flash_cards_finish else R.string.flash_cards_next)
        }
    }
}

/**
 * Each card hears which expression the pager shows now: that card plays it, the others close.
 */
class SubscribeToPagerActions(
    private val fragment: FlashCardsPagerFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only cards attached to the child fragment manager when an id arrives receive it, and
        // null ids are skipped. A card attached later gets nothing until the next id is emitted.
        fragment.viewModel.currentExpressionId.filterNotNull().collect { id ->
            fragment.childFragmentManager.fragments.filterIsInstance<FlashCardFragment>().forEach { it.viewModel.selectExpression(id, true) }
        }
    }
}
