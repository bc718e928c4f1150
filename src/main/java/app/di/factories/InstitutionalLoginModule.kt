package app.di.factories

/**
 * Module type passed to the institutional login screen's view model providers; it carries no state.
 */
class InstitutionalLoginModule
