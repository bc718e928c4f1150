package app.di.factories

/**
 * Module type passed to the in-app message view model provider; it carries no state.
 */
class InAppMessageModule
