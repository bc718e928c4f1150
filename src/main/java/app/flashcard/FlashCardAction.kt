/*
 * Actions the flash card screen emits for its host to handle.
 */
package app.flashcard

sealed class FlashCardAction {
    object Close : FlashCardAction()
    object HideHelp : FlashCardAction()
}
