package app.di.factories

/**
 * Carries no state; it only types the module argument of the word puzzle factory.
 */
class ZalroVoModule
