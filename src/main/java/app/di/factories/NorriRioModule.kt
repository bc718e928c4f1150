package app.di.factories

/**
 * Module type passed to the discount success screen's factories; it carries no state.
 */
class NorriRioModule
