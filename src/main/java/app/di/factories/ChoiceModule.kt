package app.di.factories

/**
 * Module type passed to the choice dialog's view model provider; it carries no state.
 */
class ChoiceModule
