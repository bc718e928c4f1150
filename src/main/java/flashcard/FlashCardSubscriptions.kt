/*
 * Coroutine blocks that a flash card fragment launches to tie its view model's flows to its views.
 * Each block collects its flow until its scope is cancelled. Translations go to the tooltip, and
 * the expression goes both to the picture and to viewModelFactory2. Close and hide-help actions
 * dismiss the tooltip. None of the blocks uses its scope argument.
 */
package flashcard

import app.flashcard.FlashCardAction
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

/**
 * Shows the translation of an expression tapped on the card in the card's tooltip. Launched as a
 * block; the continuation its callers pass is unused.
 */
class LearnAction(
    private val fragment: FlashCardFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // filterNotNull skips null values, so the tooltip is only shown for an actual translation
        // title.
        fragment.viewModel.translation.filterNotNull().collect { fragment.likeTooltip.show(fragment.binding.cardContainer, it.title) }
    }
}

/**
 * Shows the picture of the card's expression, loaded with the fragment's request manager.
 */
class SubscribeToPlaybackCoroutine(
    private val fragment: FlashCardFragment,
    private val requestManager: RequestManager,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An expression without an image leaves the image view untouched, so an earlier picture
        // stays.
        fragment.viewModel.expression.filterNotNull().collect { expression ->
            expression.image?.let { requestManager.load(it.url).into(fragment.binding.flashCardContent.imageWithShimmer.image) }
        }
    }
}

/**
 * Hands the card's expression, with its favourite mark as it changes, to the pager's view model.
 */
class SubscribeToFlashCardCoroutine(
    private val fragment: FlashCardFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every non-null emission is forwarded, so each change to the expression, such as its
        // favourite mark, reaches viewModelFactory2 again.
        fragment.viewModel.expression.filterNotNull().collect { fragment.viewModelFactory2.updateExpression(it) }
    }
}

/**
 * Closing the card or hiding its help takes its tooltip away.
 */
class SubscribeToFlashCardActionsCoroutine(
    private val fragment: FlashCardFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actions.collect { action ->
            when (action) {
                // Only Close and HideHelp touch the tooltip. The when is used as a statement, so
                // it needs no else branch.
                FlashCardAction.Close, FlashCardAction.HideHelp -> fragment.likeTooltip.dismiss()
            }
        }
    }
}
