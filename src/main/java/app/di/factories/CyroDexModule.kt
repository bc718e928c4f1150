package app.di.factories

/**
 * Module type passed to the DKT offboarding screen's view model providers; it carries no state.
 */
class CyroDexModule
