/*
 * Contract for the flash card screen's view model, adding the card model, a chosen translation and
 * card commands to audio playback, expression state, error handling and a FlashCardAction stream.
 */
package app.flashcard

import com.belriria.student.model.learning.expression.Expression
import errorhandling.ViewModelContract
import app.playback.factories.AudioPlayerViewModel
import feature.expression.viewmodel.ExpressionViewModel
import translation.TranslationItem
import action.ActionSource
import kotlinx.coroutines.flow.StateFlow

interface FlashCardViewModel : AudioPlayerViewModel, ExpressionViewModel, ViewModelContract, ActionSource<FlashCardAction> {
    val flashCardModel: StateFlow<FlashCardModel?>

    val translation:StateFlow<TranslationItem?>

    fun showExpression(expression:Expression, showFavouriteButton:Boolean)

    fun onSlowPlaybackClick()

    fun selectExpression(instructionId:Long, autoPlay: Boolean)

    fun onNextClick()

}
