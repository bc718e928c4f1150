package app.di.factories

/**
 * Module type passed to the family product info sheet's factory; it carries no state.
 */
class FamilyProductInfoModule
