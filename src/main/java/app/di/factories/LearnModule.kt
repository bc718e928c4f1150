package app.di.factories

/**
 * Module type passed to the learn screen's view model providers; it carries no state.
 */
class LearnModule
