package app.di.factories

/**
 * Module type passed to the flash card sheet's factory; it declares no members.
 */
class FlashCardBottomSheetModule
