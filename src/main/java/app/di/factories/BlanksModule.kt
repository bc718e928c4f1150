package app.di.factories

/**
 * Carries no state; it only types the module argument of the blanks factories.
 */
class BlanksModule
