package app.di.factories

/**
 * Module type passed to the language chooser's view model provider; it carries no state.
 */
class LanguageChooserModule
