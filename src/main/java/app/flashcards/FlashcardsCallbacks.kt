package app.flashcards

/**
 * What the lesson item container's validation sheet calls on its host.
 */
interface FlashcardsCallbacks {
    /**
     * The continue button: goes on from the evaluated item.
     */
    fun onNext()
}
