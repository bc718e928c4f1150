package app.di.factories

/**
 * Module type passed to the flash card's factories; it declares no members.
 */
class FlashCardModule
