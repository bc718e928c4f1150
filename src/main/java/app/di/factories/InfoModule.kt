package app.di.factories

/**
 * Module type passed to the info sheet's view model provider; it carries no state.
 */
class InfoModule
